package tsi.file.webdav.slide;

import org.apache.webdav.lib.WebdavResource;

/**
 * Wraps the resource of a request; subclasses give its data.
 */
abstract class AbstractSuccessfulRequestWebdavResourceWrapper implements WebdavResourceWrapper {

    AbstractSuccessfulRequestWebdavResourceWrapper(WebdavResource webdavResource) {
    }

    protected abstract String getContentTypeFromData();

    protected abstract long getLastModifiedFromData();

    protected abstract long getContentLengthFromData();

}
