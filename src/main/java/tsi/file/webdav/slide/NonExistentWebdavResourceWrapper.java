/*
 * Wrapper for a WebDAV resource that was not found. It reports itself as invalid and returns the
 * stored FileNotFoundException as its error. Listing its children throws an IOException that wraps
 * that same exception. Its content type is null, and its last-modified time and length are 0.
 */
package tsi.file.webdav.slide;

import com.bralatix.sdk.file.FileNotFoundException;

import java.io.IOException;
import java.util.stream.Stream;

import org.apache.webdav.lib.WebdavResource;

final class NonExistentWebdavResourceWrapper extends AbstractSuccessfulRequestWebdavResourceWrapper {

    private final FileNotFoundException notFoundException;

    NonExistentWebdavResourceWrapper(WebdavResource webdavResource, FileNotFoundException notFoundException) {
        super(webdavResource);
        this.notFoundException = notFoundException;
    }

    @Override
    public final boolean isValid() {
        return false;
    }

    @Override
    public final Exception getError() {
        return notFoundException;
    }

    @Override
    public final Stream<? extends WebdavResourceWrapper> getChildren(AbstractSlideClientFile parent) throws IOException {
        // Wrapping the stored exception keeps the original not-found cause visible to callers.
        throw new IOException(notFoundException);
    }

    @Override
    protected final String getContentTypeFromData() {
        return null;
    }

    @Override
    protected final long getLastModifiedFromData() {
        return 0;
    }

    @Override
    protected final long getContentLengthFromData() {
        return 0;
    }

}
