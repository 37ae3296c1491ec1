package com.bralatix.sdk.db;

/**
 * Specialized {@link StatementResult} for an update statement, giving access to
 * any results.
 * 
 */
public interface UpdateStatementResult extends StatementResult
{
    /**
     * Fetch the 'result status code' returned by this result's update
     * statement.
     * 
     * @return an integer
     * @see Statement#getUpdateCount()
     */
    public int getResultStatusCode();
}
