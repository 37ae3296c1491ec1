package tsi.file.webdav.slide;

import java.io.IOException;
import java.util.stream.Stream;

/**
 * Wraps the outcome of a WebDAV request for a resource.
 */
public interface WebdavResourceWrapper {

    /**
     * True when the request found the resource.
     */
    public boolean isValid();

    /**
     * The error of the request, or null if there was none.
     */
    public Exception getError();

    public Stream<? extends WebdavResourceWrapper> getChildren(AbstractSlideClientFile parent) throws IOException;

}
