package tsi.file.webdav.slide;

import java.security.MessageDigest;

/**
 * Converts a file path into a path of the slide repository.
 */
public abstract class SlidePathConverter {

    protected abstract String getConvertedPath(String path, MessageDigest md5);

}
