package com.bralatix.sdk.util.httpclient;

/**
 * A user name and password for HTTP authentication.
 */
public final class HttpCredentials
{
    private final String userName;
    private final String password;

    public HttpCredentials(String userName, String password)
    {
        this.userName = userName;
        this.password = password;
    }

    public final String getUserName()
    {
        return userName;
    }

    public final String getPassword()
    {
        return password;
    }
}
