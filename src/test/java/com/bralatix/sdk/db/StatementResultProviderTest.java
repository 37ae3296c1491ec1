/*
 * Runs the query and update result providers against an in-memory H2 database through a test
 * StatementFactory. The first test runs a working insert and select; the second makes one step of
 * the factory fail at a time. Each failure is reported through the result's flag for that step,
 * not through an exception from execute.
 */
package com.bralatix.sdk.db;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

class StatementResultProviderTest {

    /** Runs 'sql' on a prepared statement of the connection to 'url'. */
    private static class H2Factory implements StatementFactory {
        private final String url;
        private final String sql;
        private final Object[] params;
        /**
         * Set by connect; getStatement dereferences it, so connect has to be called first.
         */
        private Connection c;

        H2Factory(String url, String sql, Object... params) {
            this.url = url;
            this.sql = sql;
            this.params = params;
        }

        @Override
        public void connect() throws SQLException {
            c = DriverManager.getConnection(url);
        }

        @Override
        public String getSql() {
            return sql;
        }

        @Override
        public Statement getStatement() throws SQLException {
            PreparedStatement s = c.prepareStatement(sql);
            // JDBC parameter indexes start at 1, hence i + 1.
            for (int i = 0; i < params.length; i++) {
                s.setObject(i + 1, params[i]);
            }
            return s;
        }

        @Override
        public void onStatementExecuted(Statement stmt) {
        }
    }

    @Test
    void queryAndUpdateAgainstH2() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its connections close, so the
        // table made here is still there for the factories' own connections.
        String url = "jdbc:h2:mem:srp;DB_CLOSE_DELAY=-1";
        DriverManager.getConnection(url).createStatement().execute("create table t (id int, name varchar(20))");
        UpdateStatementResult u = UpdateStatementResultProvider.getInstance()
            .execute(new H2Factory(url, "insert into t values (?, ?)", 1, "one"));
        assertFalse(u.failed());
        // The status code is the update count: one row inserted.
        assertEquals(1, u.getResultStatusCode());
        u.close();

        QueryStatementResult q = QueryStatementResultProvider.getInstance()
            .execute(new H2Factory(url, "select name from t where id = ?", 1));
        assertFalse(q.failed());
        assertTrue(q.getResults().next());
        assertEquals("one", q.getResults().getString(1));
        q.close();
        // Closing the result also closes its ResultSet.
        assertTrue(q.getResults().isClosed());
    }

    @Test
    void eachFailingStepGivesItsResult() throws Exception {
        String url = "jdbc:h2:mem:srpf;DB_CLOSE_DELAY=-1";
        QueryStatementResult r = QueryStatementResultProvider.getInstance()
            .execute(new H2Factory("jdbc:nosuchdriver:x", "select 1"));
        assertTrue(r.connectionFailed());

        UpdateStatementResult o = UpdateStatementResultProvider.getInstance()
            .execute(new H2Factory(url, "select 1") {
                @Override
                public String getSql() {
                    throw new IllegalStateException("no SQL");
                }
            });
        assertTrue(o.otherFailed());

        QueryStatementResult unexpected = QueryStatementResultProvider.getInstance()
            .execute(new H2Factory(url, "select 1") {
                @Override
                public void onStatementExecuted(Statement stmt) {
                    throw new IllegalStateException("unexpected");
                }
            });
        assertTrue(unexpected.otherFailed());

        QueryStatementResult bad = QueryStatementResultProvider.getInstance()
            .execute(new H2Factory(url, "select nothing from nowhere"));
        assertTrue(bad.otherSetupFailed());
        assertInstanceOf(SQLException.class, bad.getFatalException());
        assertThrows(IllegalStateException.class, bad::getResults);

        UpdateStatementResult failed = UpdateStatementResultProvider.getInstance()
            .execute(new H2Factory(url, "values 1 / ?", 0));
        assertTrue(failed.statementFailed());
        failed.close();
    }
}
