package com.bralatix.sdk;

/**
 * Thrown when the journal cannot carry out a read or write.
 */
public class JournalException extends TractionRuntimeException
{
    private static final long serialVersionUID = 1L;

    public JournalException(String message)
    {
        super(message);
    }

    public JournalException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
