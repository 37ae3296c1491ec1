package com.bralatix.sdk.db;

import java.sql.ResultSet;

/**
 * Specialized {@link StatementResult} for a query statement, giving access to
 * any results.
 * 
 */
public interface QueryStatementResult extends StatementResult
{
    /**
     * Fetch the results returned by this result's query statement.
     * 
     * @return the result set of the query
     * @see #failed()
     * @see #connectionFailed()
     * @see #otherFailed()
     * @see #getFatalException()
     */
    public ResultSet getResults();
}
