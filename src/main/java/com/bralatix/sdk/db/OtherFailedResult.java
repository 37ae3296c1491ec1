package com.bralatix.sdk.db;

/**
 * Result of a failure that does not come from executing the statement, e.g.
 * an unhandled runtime exception.
 */
public final class OtherFailedResult extends FailedResult
{
    public OtherFailedResult(Exception e)
    {
        super(e, null);
    }

    @Override
    public final boolean otherFailed()
    {
        return true;
    }
}
