package com.bralatix.sdk.db;

/**
 * Result of a failure to connect to the driver.
 */
public final class ConnectionFailedResult extends FailedResult
{
    public ConnectionFailedResult(Exception e)
    {
        super(e, null);
    }

    @Override
    public final boolean connectionFailed()
    {
        return true;
    }
}
