package com.bralatix.sdk.mail;

/**
 * Thrown when an email address is invalid.
 */
public class AddressException extends MessagingException
{
    private static final long serialVersionUID = 1L;
}
