package com.bralatix.sdk.mail;

/**
 * Thrown when an email header is invalid.
 */
public class HeaderException extends MessagingException
{
    private static final long serialVersionUID = 1L;
}
