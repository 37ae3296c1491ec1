/*
 * Holds an immutable width and height of one number type, equal when both values are equal, hashed
 * from both and printed as e.g. 640x480; pixel sizes come from the static factory.
 */
package com.bralatix.sdk.util;

import java.util.Objects;

/**
 * A width and a height.
 */
public final class Dimensions<T extends Number> {

	public static Dimensions<Integer> getInstanceInPixels(final int width, final int height) {
		return new Dimensions<Integer>(width, height);
	}

	private final T width;
	private final T height;

	private Dimensions(final T width, final T height) {
		this.width = width;
		this.height = height;
	}

	public T getWidth() {
		return width;
	}

	public T getHeight() {
		return height;
	}

	@Override
	public boolean equals(final Object other) {
		if (!(other instanceof Dimensions)) {
			return false;
		}
		final Dimensions<?> d = (Dimensions<?>) other;
		// Boxed types must match too: an Integer 3 and a Long 3 are not equal.
		return Objects.equals(width, d.width) && Objects.equals(height, d.height);
	}

	@Override
	public int hashCode() {
		return Objects.hash(width, height);
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}

}
