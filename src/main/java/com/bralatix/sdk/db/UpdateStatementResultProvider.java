/*
 * Turns each outcome of running an update statement into an UpdateStatementResult. It uses the
 * same failure result types as the query provider, but on success it keeps the statement's update
 * status code as a plain int. Because no result set is held, the success type has nothing to
 * release when closed, and the provider itself holds no state.
 */
package com.bralatix.sdk.db;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * {@link StatementResultProvider} for SQL statements that act as updates.
 * 
 */
public final class UpdateStatementResultProvider extends AbstractStatementResultProvider<UpdateStatementResult>
{
    /**
     * @return a new instance
     */
    public static final UpdateStatementResultProvider getInstance()
    {
        // Each call returns a new, stateless provider, so instances can be swapped freely.
        return new UpdateStatementResultProvider();
    }

    private UpdateStatementResultProvider()
    {
    }

    @Override
    public final UpdateStatementResult getFailedConnectionResult(Exception e)
    {
        return new ConnectionFailedResult(e);
    }

    @Override
    public final UpdateStatementResult getFailedToGetSqlResult(Exception e)
    {
        // Shares the OtherFailedResult type with getUnexpectedFailureResult and records no SQL,
        // because none was obtained.
        return new OtherFailedResult(e);
    }

    @Override
    public final UpdateStatementResult getFailedToGetStatementResult(Exception e, String sql)
    {
        return new SetupFailedResult(e, sql);
    }

    @Override
    public final UpdateStatementResult getStatementExecutionResult(Statement statement, String sql)
        throws SQLException
    {
        // JdbcUtil reads the status code before the result is constructed; an SQLException from
        // that read is not caught here and reaches the caller.
        return new SuccessfulUpdateStatementResult(statement, sql, JdbcUtil.getUpdateResultStatusCode(statement, sql));
    }

    @Override
    public final UpdateStatementResult getFailedExecutionResult(Statement statement, Exception e, String sql)
    {
        return new FailedStatementResult(statement, e, sql);
    }

    @Override
    public final UpdateStatementResult getUnexpectedFailureResult(Exception e)
    {
        return new OtherFailedResult(e);
    }

    /**
     * {@link SuccessfulStatementResult} for update statements that have a
     * result status code and no result set.
     * 
     */
    private static final class SuccessfulUpdateStatementResult
        extends SuccessfulStatementResult
        implements UpdateStatementResult
    {
        private final int resultStatusCode;

        protected SuccessfulUpdateStatementResult(Statement statement, String sql, int resultStatusCode)
        {
            super(statement, sql);
            this.resultStatusCode = resultStatusCode;
        }

        @Override
        public final int getResultStatusCode()
        {
            return resultStatusCode;
        }

        @Override
        protected final void closeResults()
        {
            // Nothing to close
        }
    }
}
