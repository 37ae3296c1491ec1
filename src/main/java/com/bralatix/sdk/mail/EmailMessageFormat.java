package com.bralatix.sdk.mail;

/**
 * The format in which a mail is sent.
 */
public enum EmailMessageFormat
{
}
