/*
 * Holds the statement and SQL of a statement that ran; subclasses hold the results and release
 * them in closeResults. Every failure check answers false and getFatalException gives null, the
 * reverse of FailedResult, so callers can branch on failed() alone.
 */
package com.bralatix.sdk.db;

import java.sql.Statement;

/**
 * Result of a statement that executed. Closing it releases its results, then
 * its statement.
 */
public abstract class SuccessfulStatementResult implements StatementResult
{
    private final Statement statement;
    private final String sql;

    protected SuccessfulStatementResult(Statement statement, String sql)
    {
        this.statement = statement;
        this.sql = sql;
    }

    /**
     * Release the results held by this instance.
     */
    protected abstract void closeResults();

    @Override
    public final void close()
    {
        // The finally closes the statement even when closeResults throws; that exception still
        // reaches the caller after the statement is closed.
        try {
            closeResults();
        }
        finally {
            JdbcUtil.closeStatement(statement);
        }
    }

    @Override
    public final boolean failed()
    {
        return false;
    }

    @Override
    public final boolean connectionFailed()
    {
        return false;
    }

    @Override
    public final boolean otherSetupFailed()
    {
        return false;
    }

    @Override
    public final boolean statementFailed()
    {
        return false;
    }

    @Override
    public final boolean otherFailed()
    {
        return false;
    }

    @Override
    public final String getSql()
    {
        return sql;
    }

    @Override
    public final Exception getFatalException()
    {
        return null;
    }
}
