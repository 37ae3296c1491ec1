package tsi;

import java.io.IOException;

import tsi.sdk.JournalRequest_;

/**
 * <p>
 * Interface to user-defined full-text implementation wrappers.
 * </p>
 */
public interface ftwrapper {

    /**
     * <p>
     * Gets the name, to uniquely identify this full-text wrapper, of this full-text implementation.
     * </p>
     * 
     * @return  The name
     */
    public String name();

    /**
     * <p>
     * Adds a journal entry request to the underlying full-text search engine.
     * </p>
     * 
     * @param jreq  The indexing request
     * @param msg   The message/entry to use
     * 
     * @throws IOException if any kind of I/O error occurs
     */
    public void add(JournalRequest_ jreq, entry msg) throws IOException;

    /**
     * <p>
     * Removes a just-added and truncated request from full-text.
     * </p>
     * 
     * @param jreq  The indexing request
     * @param msg   The message/entry to use
     */
    public void remove(JournalRequest_ jreq, entry msg) throws IOException;

    /**
     * <p>
     * Flushes any internal memory buffers to active storage.
     * </p>
     * 
     * @param createTempRAMDir  If {@code true}, a new temporary RAM directory instance will be created, for caching purposes
     */
    public void flush(final boolean createTempRAMDir) throws IOException;

    /**
     * <p>
     * Completely empties the underlying full-text search instance.
     * </p>
     */
    public void clear();
    
    /**
     * <p>
     * Performs a wait for underlying full-text to become idle and "not busy"
     * with any concurrent write operations that may be occuring.
     * </p>
     */
    public void waitForIdle();

    /**
     * <p>The search method
     * </p>
     * 
     * @return an implementation of {@link ftsearch}
     */
    public ftsearch getFtsearch();

}
