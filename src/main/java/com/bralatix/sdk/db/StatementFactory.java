package com.bralatix.sdk.db;

import com.bralatix.sdk.util.Timer;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * Abstraction for generating statements and their SQL to be executed. May be
 * used multiple times.
 * 
 */
public interface StatementFactory
{
    /**
     * Driver connection to the underlying storage engine, if any SQL is to be
     * executed.
     * 
     * @throws SQLException
     */
    void connect() throws SQLException;

    /**
     * @return SQL statement text.
     */
    String getSql();

    /**
     * @return Statement to execute generated from {@link #getSql()}. Each call
     *         may return the same statement with new SQL parameters or a
     *         different statement instead.
     * @throws SQLException
     */
    Statement getStatement() throws SQLException;

    /**
     * Logic to process a statement once it has been obtained through
     * {@link #getStatement()} for execution.
     * 
     * @param stmt Statement to process.
     * @throws SQLException
     */
    void onStatementExecuted(Statement stmt) throws SQLException;

    /**
     * @return Work started by these factories, but outside the database, that
     *         can be optionally timed. Defaults to {@link Timer#NO_OP}.
     */
    default Timer getOtherTimer()
    {
        return Timer.NO_OP;
    }
}
