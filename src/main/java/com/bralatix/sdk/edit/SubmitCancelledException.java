package com.bralatix.sdk.edit;

/**
 * Thrown when a submission is cancelled before it completes.
 */
public class SubmitCancelledException extends SubmitException
{
    private static final long serialVersionUID = 1L;

    public SubmitCancelledException(String message)
    {
        super(message);
    }
}
