package com.bralatix.sdk.db;

import java.io.Closeable;

/**
 * Offers a record of how an SQL statement's execution went.
 * 
 */
public interface StatementResult extends Closeable
{
    /**
     * @return true if this result represents a failure to execute a statement
     *         for any reason including without limitation:
     *         {@link #connectionFailed()} or {@link #statementFailed()}
     */
    boolean failed();

    /**
     * @return true if this result represents a failed attempt to connect to the
     *         driver.
     */
    boolean connectionFailed();

    /**
     * @return true if this result represents a failed attempt to generate or
     *         populate a statement for execution by the driver.
     */
    boolean otherSetupFailed();

    /**
     * @return true if this result represents a failed statement execution.
     */
    boolean statementFailed();

    /**
     * @return true if this result represents a statement failure for other
     *         reason, including e.g. a thread interruption or an unhandled
     *         runtime exception.
     */
    boolean otherFailed();

    /**
     * Fetch the statement that produced this result.
     * 
     * @return the SQL statement text as executed by the driver.
     * @see #failed()
     * @see #connectionFailed()
     * @see #otherFailed()
     * @see #getFatalException()
     */
    String getSql();

    /**
     * Get the fatal {@link Exception} that caused the statement to fail.
     * 
     * @return the failure cause
     * @see #failed()
     * @see #connectionFailed()
     * @see #otherFailed()
     * @see #getSql()
     */
    Exception getFatalException();
}
