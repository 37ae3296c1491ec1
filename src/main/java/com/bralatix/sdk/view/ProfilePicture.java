package com.bralatix.sdk.view;

/**
 * A profile picture shown for a user or a principal.
 */
public interface ProfilePicture {

	/**
	 * Who owns the picture, which decides where its data is read from.
	 */
	public enum OwnershipScope {
		USER,
		HARD_CODED_DEFAULT,
		CUSTOM_DEFAULT,
		PRINCIPAL;

		/**
		 * @return The scope with that ordinal, or null if there is none.
		 */
		public static OwnershipScope fromOrdinal(final int ordinal) {
			final OwnershipScope[] all = values();
			return ordinal >= 0 && ordinal < all.length ? all[ordinal] : null;
		}
	}

	/**
	 * The versions in which a picture is kept.
	 */
	public enum DisplayType {
		ORIGINAL;
	}

}
