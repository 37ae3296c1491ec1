/*
 * Passes a servlet request through unchanged, under the type that authentication and views accept.
 */
package tsi.http;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class TsiServletRequest extends HttpServletRequestWrapper {

    public TsiServletRequest(HttpServletRequest request) {
        super(request);
    }
}
