/*
 * Signals a veto meaning the mail message is ignored rather than submitted. Each constructor
 * forwards its arguments unchanged to SubmitVetoedException, including the two that take an int
 * flags value whose meaning is defined there.
 */
package com.bralatix.sdk.edit;

/**
 * Instances indicate that a mail message should be ignored rather than
 * submitted.
 */
public class IgnoreMailMessageException extends SubmitVetoedException
{
    private static final long serialVersionUID = 8495540303940041545L;

    public IgnoreMailMessageException()
    {
        super();
    }

    public IgnoreMailMessageException(String message)
    {
        super(message);
    }

    public IgnoreMailMessageException(Throwable cause)
    {
        super(cause);
    }

    public IgnoreMailMessageException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public IgnoreMailMessageException(String message, int flags)
    {
        super(message, flags);
    }

    public IgnoreMailMessageException(String message, Throwable cause, int flags)
    {
        super(message, cause, flags);
    }
}
