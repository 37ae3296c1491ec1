package com.bralatix.sdk;

public interface User {
	public int getId();

	public String getName();

	/**
	 * @return the mail address, null if there is none
	 */
	public String getEmail();
}
