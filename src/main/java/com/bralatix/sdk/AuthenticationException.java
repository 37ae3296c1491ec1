package com.bralatix.sdk;

import com.bralatix.sdk.view.TractionView;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * Thrown when the current user may not do what was asked.
 */
public class AuthenticationException extends Exception {
    private static final long serialVersionUID = 1L;

    public AuthenticationException(String message) {
        super(message);
    }

    /**
     * Answers the request with 401 and an HTTP Basic challenge, so the browser asks for a login.
     */
    public void bail(TractionView.ViewContext context) throws IOException {
        HttpServletResponse res = context.getResponse();
        res.setHeader("WWW-Authenticate", "Basic realm=\"Traction\"");
        res.sendError(HttpServletResponse.SC_UNAUTHORIZED, getMessage());
    }
}
