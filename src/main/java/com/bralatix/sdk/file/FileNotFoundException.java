package com.bralatix.sdk.file;

/**
 * Thrown when a requested file does not exist.
 */
public class FileNotFoundException extends java.io.FileNotFoundException {

	private static final long serialVersionUID = 1L;

	public FileNotFoundException(final String path) {
		super(path);
	}

}
