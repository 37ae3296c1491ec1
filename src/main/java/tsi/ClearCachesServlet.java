/*
 * Answers every GET by clearing all server caches through ServerAdmin and then returning a fixed
 * HTML page that says "Done."
 */
package tsi;

import com.bralatix.sdk.AbstractTractionHttpServlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import tsi.admin.ServerAdmin;

public class ClearCachesServlet extends AbstractTractionHttpServlet {
	private static final long serialVersionUID = -1220491640256483265L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// Caches are cleared before any output is written, so the page appears only if clearing
		// returned without throwing.
		ServerAdmin.clearAllCaches();
		resp.getWriter().write("<html><head><title>Clear Caches</title></head><body><h1>Done.</h1></body></html>");
	}

}
