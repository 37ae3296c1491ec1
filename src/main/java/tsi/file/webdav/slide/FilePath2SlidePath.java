/*
 * Slide path converter that ignores the digest and makes the path portable through chkmetadata.
 */
package tsi.file.webdav.slide;

import java.security.MessageDigest;

import util.webdav.chkmetadata;

public final class FilePath2SlidePath extends SlidePathConverter {

    @Override
    protected final String getConvertedPath(String path, MessageDigest md5) {
        return chkmetadata.makePathPortable(path);
    }

}
