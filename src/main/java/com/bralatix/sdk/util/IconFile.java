package com.bralatix.sdk.util;

/**
 * An image file used as an icon.
 */
public interface IconFile {

	/**
	 * The dimensions of the image as stored.
	 */
	public Dimensions<Integer> getOriginalDimensions();

	public long getByteSize();

	public String getContentType();

}
