/*
 * Checks small Slide wrappers. An archive request reports the Slide path under "/db" with no query
 * string. File paths are converted to Slide paths with "/" separators. The wrapper for a missing
 * resource is invalid, reports empty data and fails listing with the original not-found exception
 * as the cause.
 */
package tsi.file.webdav.slide;

import static org.junit.jupiter.api.Assertions.*;

import com.bralatix.sdk.file.FileNotFoundException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class SlideWrappersTest {

    @Test
    void archiveRequestPresentsTheSlideUrlUnderDb() {
        // Every call on this request answers null, so the values checked below come from
        // ArchiveRequest itself.
        HttpServletRequest req = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> null);
        ArchiveRequest a = new ArchiveRequest(req, "/files/a.txt");
        assertEquals("/db/files/a.txt", a.getRequestURI());
        assertNull(a.getQueryString());
    }

    @Test
    void filePathBecomesSlidePath() {
        SlidePathConverter c = new FilePath2SlidePath();
        // Where File.separator is already "/", the input and expected output are the same string.
        assertEquals("a/b", c.getConvertedPath("a" + File.separator + "b", null));
    }

    @Test
    void nonExistentResourceIsNeverValid() {
        FileNotFoundException missing = new FileNotFoundException("/x");
        AbstractSuccessfulRequestWebdavResourceWrapper w = new NonExistentWebdavResourceWrapper(null, missing);
        assertFalse(w.isValid());
        // The IOException from getChildren carries the FileNotFoundException given to the wrapper
        // as its cause.
        assertSame(missing, assertThrows(IOException.class, () -> w.getChildren(null)).getCause());
        assertNull(w.getContentTypeFromData());
        assertEquals(0, w.getContentLengthFromData());
        assertEquals(0, w.getLastModifiedFromData());
    }
}
