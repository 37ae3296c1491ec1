package com.bralatix.sdk.admin;

/**
 * The encoded identity of a principal from a user directory.
 */
public final class PrincipalEncodingParts {

	private final String encoding;

	public PrincipalEncodingParts(final String encoding) {
		this.encoding = encoding;
	}

	/**
	 * The encoding from which the user directory creates the principal.
	 */
	public String getEncoding() {
		return encoding;
	}

}
