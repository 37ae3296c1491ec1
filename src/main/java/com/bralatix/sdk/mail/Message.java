package com.bralatix.sdk.mail;

/**
 * A mail message.
 */
public interface Message
{
    /**
     * The kinds of recipient that a message may have.
     */
    public enum SupportedRecipientType
    {
    }
}
