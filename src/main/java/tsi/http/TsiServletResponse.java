/*
 * Passes a servlet response through unchanged, under the type that view contexts accept.
 */
package tsi.http;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public class TsiServletResponse extends HttpServletResponseWrapper {

    public TsiServletResponse(HttpServletResponse response) {
        super(response);
    }
}
