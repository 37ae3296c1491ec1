package com.bralatix.sdk.db;

import java.sql.ResultSet;

/**
 * Base of the results of statements that could not be executed. Each
 * subclass answers true to the one check that names its failure.
 */
abstract class FailedResult implements QueryStatementResult, UpdateStatementResult
{
    private final Exception e;
    private final String sql;

    FailedResult(Exception e, String sql)
    {
        this.e = e;
        this.sql = sql;
    }

    @Override
    public final boolean failed()
    {
        return true;
    }

    @Override
    public boolean connectionFailed()
    {
        return false;
    }

    @Override
    public boolean otherSetupFailed()
    {
        return false;
    }

    @Override
    public boolean statementFailed()
    {
        return false;
    }

    @Override
    public boolean otherFailed()
    {
        return false;
    }

    /**
     * @return the SQL text, or null if it was not obtained
     */
    @Override
    public final String getSql()
    {
        return sql;
    }

    @Override
    public final Exception getFatalException()
    {
        return e;
    }

    /**
     * @throws IllegalStateException always: a failed statement has no results
     */
    @Override
    public final ResultSet getResults()
    {
        throw new IllegalStateException("The statement failed", e);
    }

    /**
     * @throws IllegalStateException always: a failed statement has no status
     *             code
     */
    @Override
    public final int getResultStatusCode()
    {
        throw new IllegalStateException("The statement failed", e);
    }

    @Override
    public void close()
    {
    }
}
