/*
 * Turns each outcome of running a query statement into a QueryStatementResult. The failure
 * callbacks wrap the exception, plus the SQL or statement where known, in shared failure result
 * types. On success, getStatementExecutionResult fetches the result set through JdbcUtil and keeps
 * it in a private success type.
 */
package com.bralatix.sdk.db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * {@link StatementResultProvider} for SQL statements that act as queries.
 * 
 */
public final class QueryStatementResultProvider extends AbstractStatementResultProvider<QueryStatementResult>
{
    /**
     * @return a new instance
     */
    public static final QueryStatementResultProvider getInstance()
    {
        // Each call builds a fresh provider; it has no fields, so any two instances behave the
        // same.
        return new QueryStatementResultProvider();
    }

    private QueryStatementResultProvider()
    {
    }

    @Override
    public final QueryStatementResult getFailedConnectionResult(Exception e)
    {
        return new ConnectionFailedResult(e);
    }

    @Override
    public final QueryStatementResult getFailedToGetSqlResult(Exception e)
    {
        // Failing to obtain the SQL text and an unexpected failure produce the same
        // OtherFailedResult type, and neither records any SQL.
        return new OtherFailedResult(e);
    }

    @Override
    public final QueryStatementResult getFailedToGetStatementResult(Exception e, String sql)
    {
        return new SetupFailedResult(e, sql);
    }

    @Override
    public final QueryStatementResult getStatementExecutionResult(Statement statement, String sql)
        throws SQLException
    {
        // An SQLException raised while fetching the result set is not caught here, so it reaches
        // the caller instead of becoming a failed result.
        return new SuccessfulQueryStatementResult(statement, sql, JdbcUtil.getResultSet(statement, sql));
    }

    @Override
    public final QueryStatementResult getFailedExecutionResult(Statement statement, Exception e, String sql)
    {
        return new FailedStatementResult(statement, e, sql);
    }

    @Override
    public final QueryStatementResult getUnexpectedFailureResult(Exception e)
    {
        return new OtherFailedResult(e);
    }

    /**
     * {@link SuccessfulStatementResult} for query statements that always have a
     * result set.
     * 
     */
    private static final class SuccessfulQueryStatementResult
        extends SuccessfulStatementResult
        implements QueryStatementResult
    {
        private final ResultSet results;

        public SuccessfulQueryStatementResult(Statement statement, String sql, ResultSet results)
        {
            super(statement, sql);
            this.results = results;
        }

        @Override
        public final ResultSet getResults()
        {
            return results;
        }

        @Override
        protected final void closeResults()
        {
            // Releasing the held result set is the only cleanup this success type does; the update
            // counterpart has nothing to release.
            JdbcUtil.closeResultSet(results);
        }
    }
}
