/*
 * Checked exception that carries an int of flags beside the usual message and cause, read back by
 * getFlags; every constructor without a flags argument sets them to 0.
 */
package com.bralatix.sdk.edit;

/**
 * Thrown when a submission fails.
 */
public class SubmitException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final int flags;

    public SubmitException()
    {
        this.flags = 0;
    }

    public SubmitException(String message)
    {
        // Goes through the flags constructor, so a message-only exception still ends with flags 0.
        this(message, 0);
    }

    public SubmitException(Throwable cause)
    {
        super(cause);
        this.flags = 0;
    }

    public SubmitException(String message, Throwable cause)
    {
        super(message, cause);
        this.flags = 0;
    }

    public SubmitException(String message, int flags)
    {
        super(message);
        this.flags = flags;
    }

    public SubmitException(String message, Throwable cause, int flags)
    {
        super(message, cause);
        this.flags = flags;
    }

    /**
     * @return the flags given at construction, 0 if none
     */
    public int getFlags()
    {
        return flags;
    }
}
