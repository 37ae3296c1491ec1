/*
 * Its six constructors mirror SubmitException's one for one, so a vetoed submission carries the
 * same message, cause and flags; constructors without flags leave getFlags at 0.
 */
package com.bralatix.sdk.edit;

/**
 * Thrown when a submission is refused, e.g. by a filter.
 */
public class SubmitVetoedException extends SubmitException
{
    private static final long serialVersionUID = 1L;

    public SubmitVetoedException()
    {
        super();
    }

    public SubmitVetoedException(String message)
    {
        super(message);
    }

    public SubmitVetoedException(Throwable cause)
    {
        super(cause);
    }

    public SubmitVetoedException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public SubmitVetoedException(String message, int flags)
    {
        super(message, flags);
    }

    public SubmitVetoedException(String message, Throwable cause, int flags)
    {
        super(message, cause, flags);
    }
}
