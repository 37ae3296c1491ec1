package com.bralatix.sdk.db;

import java.sql.Statement;

/**
 * Result of a statement whose execution failed. Closing it closes the
 * statement.
 */
public final class FailedStatementResult extends FailedResult
{
    private final Statement statement;

    public FailedStatementResult(Statement statement, Exception e, String sql)
    {
        super(e, sql);
        this.statement = statement;
    }

    @Override
    public final boolean statementFailed()
    {
        return true;
    }

    @Override
    public final void close()
    {
        JdbcUtil.closeStatement(statement);
    }
}
