package tsi.file.webdav.slide;

import org.apache.webdav.lib.WebdavResource;

/**
 * Wraps the resource of a request that succeeded: it is valid, has no error, and its data comes
 * from the resource's properties.
 */
abstract class AbstractSuccessfulRequestWebdavResourceWrapper implements WebdavResourceWrapper {

    protected final WebdavResource webdavResource;

    AbstractSuccessfulRequestWebdavResourceWrapper(WebdavResource webdavResource) {
        this.webdavResource = webdavResource;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public Exception getError() {
        return null;
    }

    protected String getContentTypeFromData() {
        return webdavResource.getGetContentType();
    }

    protected long getLastModifiedFromData() {
        return webdavResource.getGetLastModified();
    }

    protected long getContentLengthFromData() {
        return webdavResource.getGetContentLength();
    }

}
