package com.bralatix.sdk.db;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * Runs a {@link StatementFactory} and turns its outcome into a result of this
 * provider.
 * 
 * @param <R> Type of result produced by this instance.
 */
public abstract class AbstractStatementResultProvider<R extends StatementResult>
    implements StatementResultProvider<R>
{
    /**
     * Connect, get the SQL, get the statement, execute it through
     * {@link #getStatementExecutionResult(Statement, String)}, then call
     * {@link StatementFactory#onStatementExecuted(Statement)}. An
     * {@link SQLException} from a step, or any exception from
     * {@link StatementFactory#getSql()}, gives the failed result of that step;
     * any other runtime exception gives
     * {@link #getUnexpectedFailureResult(Exception)}.
     * 
     * @param factory Source of the statement.
     * @return the result; the caller closes it
     */
    public final R execute(StatementFactory factory)
    {
        Statement statement = null;
        try {
            try {
                factory.connect();
            }
            catch (SQLException e) {
                return getFailedConnectionResult(e);
            }
            String sql;
            try {
                sql = factory.getSql();
            }
            catch (RuntimeException e) {
                return getFailedToGetSqlResult(e);
            }
            try {
                statement = factory.getStatement();
            }
            catch (SQLException e) {
                return getFailedToGetStatementResult(e, sql);
            }
            try {
                R result = getStatementExecutionResult(statement, sql);
                factory.onStatementExecuted(statement);
                return result;
            }
            catch (SQLException e) {
                // The failed result owns the statement, and closing it closes any results.
                return getFailedExecutionResult(statement, e, sql);
            }
        }
        catch (RuntimeException e) {
            JdbcUtil.closeStatement(statement);
            return getUnexpectedFailureResult(e);
        }
    }
}
