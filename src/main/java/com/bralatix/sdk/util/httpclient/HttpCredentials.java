package com.bralatix.sdk.util.httpclient;

/**
 * A user name and password for HTTP authentication.
 */
public final class HttpCredentials
{
}
