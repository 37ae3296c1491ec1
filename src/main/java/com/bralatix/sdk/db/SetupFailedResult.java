package com.bralatix.sdk.db;

/**
 * Result of a failure to get the statement for valid SQL.
 */
public final class SetupFailedResult extends FailedResult
{
    public SetupFailedResult(Exception e, String sql)
    {
        super(e, sql);
    }

    @Override
    public final boolean otherSetupFailed()
    {
        return true;
    }
}
