package com.bralatix.sdk;

/**
 * The email headers of a mail entry.
 */
public interface EmailHeaders
{
}
