package com.bralatix.sdk.edit;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Thrown when a {@link Move} fails. Use {@link #getCause()} for more
 * information about the exception that caused this error.
 * 
 */
public class MoveException extends SubmitException {
	/**
	 * Keep this value fixed so serialized instances stay compatible.
	 */
	private static final long serialVersionUID = -8547022366625717060L;

	/**
	 * Returns 'e' itself if it is a {@link MoveException}; otherwise follows
	 * its root cause, wrapping the innermost throwable reached if no
	 * {@link MoveException} is found.
	 * 
	 * @param e Throwable to convert
	 * @return a non-null move exception
	 */
	public static final MoveException moveExceptionFromException(final Throwable e) {
		// Only 'e' itself and its root cause are checked; a MoveException in between is skipped.
		if (e instanceof MoveException) {
			return (MoveException) e;
		} else {
			final Throwable rootCause = ExceptionUtils.getRootCause(e);
			// Covers a root cause reported as null or as 'e' itself when 'e' has no cause.
			// Example: a RuntimeException wrapping an IOException yields a MoveException wrapping
			// the IOException.
			if (rootCause == null || rootCause == e)
				return new MoveException(e);
			else
				return moveExceptionFromException(rootCause);
		}
	}

	public MoveException() {
		super();
	}

	public MoveException(String message) {
		super(message);
	}

	public MoveException(Throwable cause) {
		super(cause);
	}

	public MoveException(String message, Throwable cause) {
		super(message, cause);
	}

	public MoveException(String message, int flags) {
		super(message, flags);
	}

	public MoveException(String message, Throwable cause, int flags) {
		super(message, cause, flags);
	}
}
