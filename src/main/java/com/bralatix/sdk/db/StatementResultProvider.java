package com.bralatix.sdk.db;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * Generates {@link StatementResult}s under specific circumstances encountered
 * when executing a statement.
 * 
 * @param <R> Type of result produced by this instance.
 */
public interface StatementResultProvider<R extends StatementResult>
{
    /**
     * Fatal exception thrown while connecting to the driver.
     * 
     * @param e Exception to wrap
     * @return fully-elaborated exception notice
     */
    R getFailedConnectionResult(Exception e);

    /**
     * Fatal exception was raised when calling
     * {@link StatementFactory#getSql()}.
     * 
     * @param e Exception to wrap
     * @return fully-elaborated exception notice
     */
    R getFailedToGetSqlResult(Exception e);

    /**
     * Fatal exception was raised when calling
     * {@link StatementFactory#getStatement()}, but 'sql' is otherwise valid.
     * 
     * @param e Exception to wrap
     * @param sql SQL statement text returned by
     *            {@link StatementFactory#getSql()}.
     * @return fully-elaborated exception notice
     */
    R getFailedToGetStatementResult(Exception e, String sql);

    /**
     * Executes 'stmt' and wraps its outcome.
     * 
     * @param stmt Statement previously returned from
     *            {@link StatementFactory#getStatement()}.
     * @param sql SQL statement text returned by
     *            {@link StatementFactory#getSql()}.
     * @return result of executing 'stmt', usually with dependence on 'sql'
     * @throws SQLException
     */
    R getStatementExecutionResult(Statement stmt, String sql) throws SQLException;

    /**
     * Fatal exception occurred while executing the statement.
     * 
     * @param stmt Statement previously returned from
     *            {@link StatementFactory#getStatement()}.
     * @param e Root cause of failure
     * @param sql SQL statement text returned by
     *            {@link StatementFactory#getSql()}.
     * @return fully-elaborated exception notice
     */
    R getFailedExecutionResult(Statement stmt, Exception e, String sql);

    /**
     * Fatal exception occurred that does not originate in a database driver.
     * 
     * @param e Root cause of failure
     * @return fully-elaborated exception notice
     */
    R getUnexpectedFailureResult(Exception e);
}
