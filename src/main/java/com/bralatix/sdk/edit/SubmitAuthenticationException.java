package com.bralatix.sdk.edit;

/**
 * Thrown when the submitting user is not allowed to make the submission.
 */
public class SubmitAuthenticationException extends SubmitException
{
    private static final long serialVersionUID = 1L;

    public SubmitAuthenticationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
