package com.bralatix.sdk.mail;

/**
 * Thrown when a mail message cannot be built.
 */
public class MessagingException extends Exception
{
    private static final long serialVersionUID = 1L;
}
