package com.bralatix.sdk;

import javax.servlet.http.HttpServlet;

/**
 * Base of the server's servlets.
 */
public abstract class AbstractTractionHttpServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;
}
