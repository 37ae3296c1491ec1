package com.bralatix.sdk;

/**
 * Unchecked exception whose message is meant to be shown to the user.
 */
public class MessageException extends TractionRuntimeException
{
    private static final long serialVersionUID = 1L;

    public MessageException(String message)
    {
        super(message);
    }
}
