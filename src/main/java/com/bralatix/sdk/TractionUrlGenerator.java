package com.bralatix.sdk;

public interface TractionUrlGenerator {
	/**
	 * @return the absolute URL of a path relative to the server
	 */
	public String fullyQualify(String path);
}
