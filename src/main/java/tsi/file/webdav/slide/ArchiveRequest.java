package tsi.file.webdav.slide;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/** Request wrapper that presents the given slide URL as the path info
 * under the "/db" servlet path, without a query string.
 */
public final class ArchiveRequest extends HttpServletRequestWrapper {

    private final String slideUrl_;

    public ArchiveRequest(HttpServletRequest req, String slideUrl) {
        super(req);
        this.slideUrl_ = slideUrl;
    }

    // Replace the path parameters with the parsed ones
    @Override
    public final String getRequestURI() {
        // Built from the overridden servlet path and path info, so it reads "/db" followed by the
        // slide URL.
        return getServletPath() + getPathInfo();
    }

    @Override
    public final String getServletPath() {
        return "/db";
    }

    @Override
    public final String getPathInfo() {
        return slideUrl_;
    }

    // remove the old querystring
    @Override
    public final String getQueryString() {
        // Only the raw query string is hidden. getParameter still reads the wrapped request.
        return null;
    }

}
