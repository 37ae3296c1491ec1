package com.bralatix.sdk.edit;

/**
 * Corresponds to a submission failure due to a collision with an existing
 * name.
 * 
 */
public final class NamingCollisionException extends SubmitException {
	private static final long serialVersionUID = 391866071032304053L;

	/**
	 * Set only by the constructors and never changed afterwards.
	 */
	private boolean canSeeName;

	/**
	 * Construct an instance for which the user can see the conflicting name.
	 * 
	 * @param msg
	 */
	public NamingCollisionException(String msg) {
		super(msg);
		// Defaults to visible when no flag is given.
		canSeeName = true;
	}

	/**
	 * Construct an instance stating whether the user can see the conflicting
	 * name.
	 * 
	 * @param msg
	 * @param canSeeName
	 */
	public NamingCollisionException(String msg, boolean canSeeName) {
		super(msg);
		this.canSeeName = canSeeName;
	}

	/**
	 * @return true if the user can see the entity with the conflicting name
	 */
	public boolean canSeeName() {
		return canSeeName;
	}

}
