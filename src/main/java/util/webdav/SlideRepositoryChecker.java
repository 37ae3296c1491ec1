package util.webdav;

import java.io.IOException;

/**
 * A check of the WebDAV repository of a journal.
 */
public interface SlideRepositoryChecker {

    /**
     * Runs the check and writes its report.
     */
    void run() throws IOException;
}
