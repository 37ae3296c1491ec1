package com.bralatix.sdk.db;

import com.bralatix.sdk.util.FileUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Executes statements and closes JDBC resources.
 */
public final class JdbcUtil
{
    private JdbcUtil()
    {
    }

    /**
     * Execute a query.
     * 
     * @param statement Statement to execute; a {@link PreparedStatement} runs
     *            its own SQL.
     * @param sql SQL text to run on a plain statement.
     * @return the results of the query
     * @throws SQLException
     */
    public static ResultSet getResultSet(Statement statement, String sql) throws SQLException
    {
        return statement instanceof PreparedStatement
            ? ((PreparedStatement) statement).executeQuery()
            : statement.executeQuery(sql);
    }

    /**
     * Execute an update.
     * 
     * @param statement Statement to execute; a {@link PreparedStatement} runs
     *            its own SQL.
     * @param sql SQL text to run on a plain statement.
     * @return the update count
     * @throws SQLException
     */
    public static int getUpdateResultStatusCode(Statement statement, String sql) throws SQLException
    {
        return statement instanceof PreparedStatement
            ? ((PreparedStatement) statement).executeUpdate()
            : statement.executeUpdate(sql);
    }

    /**
     * Close 'results' if not null, logging a failure instead of throwing it.
     */
    public static void closeResultSet(ResultSet results)
    {
        FileUtil.close(results);
    }

    /**
     * Close 'statement' if not null, logging a failure instead of throwing it.
     */
    public static void closeStatement(Statement statement)
    {
        FileUtil.close(statement);
    }
}
