/*
 * Reads a picture's pixel size and content type once, in the constructor, from its in-memory
 * bytes, through the first ImageIO reader that recognises the data; the results stay in final
 * fields served through IconFile.
 */
package com.bralatix.sdk.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * A profile picture image, with the dimensions, size and content type read from its data.
 */
public final class ProfilePictureFile implements IconFile {

	private final String filename;
	private final long byteSize;
	private final Dimensions<Integer> dimensions;
	private final String contentType;

	/**
	 * @throws IOException If the data is not an image that can be read.
	 */
	public ProfilePictureFile(final String filename, final byte[] data) throws IOException {
		this.filename = filename;
		this.byteSize = data.length;
		// Try-with-resources closes the image stream whether reading succeeds or throws.
		try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
			final Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
			if (!readers.hasNext()) {
				throw new IOException("Not a readable image: " + filename);
			}
			// Only the first matching reader is used, and index 0 means a multi-image file reports
			// the size of its first image.
			final ImageReader reader = readers.next();
			try {
				reader.setInput(in);
				this.dimensions = Dimensions.getInstanceInPixels(reader.getWidth(0), reader.getHeight(0));
				final String[] types = reader.getOriginatingProvider().getMIMETypes();
				// A provider that lists no MIME types leaves the content type null.
				this.contentType = types == null || types.length == 0 ? null : types[0];
			} finally {
				// Disposing here frees the reader even when reading the size throws.
				reader.dispose();
			}
		}
	}

	public String getFilename() {
		return filename;
	}

	@Override
	public Dimensions<Integer> getOriginalDimensions() {
		return dimensions;
	}

	@Override
	public long getByteSize() {
		return byteSize;
	}

	@Override
	public String getContentType() {
		return contentType;
	}

}
