package com.bralatix.sdk;

import java.util.Locale;

/**
 * Base of the SDK's file handles.
 */
public abstract class AbstractFile {

	private static final String[] UNITS = { "bytes", "KB", "MB", "GB", "TB" };

	/**
	 * Formats a byte count for display: whole bytes below 1 KB, else one decimal in the largest
	 * unit of 1024 that fits, e.g. 1536 gives "1.5 KB".
	 */
	public static String getFormattedSize(final long size) {
		if (size < 1024L) {
			return size + " bytes";
		}
		double s = size;
		int u = 0;
		while (s >= 1024 && u < UNITS.length - 1) {
			s /= 1024;
			u++;
		}
		return String.format(Locale.ROOT, "%.1f %s", s, UNITS[u]);
	}

}
