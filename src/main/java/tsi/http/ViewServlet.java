/*
 * Answers GET requests by picking a view from a fixed table by the type parameter and running it
 * for the signed-in user. The checks run in order. A failed initialisation shows its HTML page, no
 * current journal gives 503, and an unknown type gives 404. Only then is the request
 * authenticated, and it is either refused through an AuthenticationException or handed to the view
 * to generate the answer.
 */
package tsi.http;

import com.bralatix.sdk.AbstractTractionHttpServlet;
import com.bralatix.sdk.AuthenticationException;
import com.bralatix.sdk.view.TractionView;
import com.bralatix.sdk.view.ViewCompleteException;
import com.bralatix.view.test.TestView;
import com.google.common.collect.ImmutableMap;

import core.traction.journal.atom.User_;

import java.io.IOException;
import java.util.function.Supplier;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import tsi.admin.ServerAdmin;
import tsi.auth.AuthProvider;
import tsi.auth.AuthProviderSet;
import tsi.file.webdav.slide.CheckSlideRepository;

/**
 * Answers <code>/traction?type=NAME</code> with the view registered under NAME, for the user that
 * the request signs in.
 */
public class ViewServlet extends AbstractTractionHttpServlet {
    private static final long serialVersionUID = 1L;

    /**
     * The table holds suppliers, so each request builds a new view instance. A type that is
     * missing or not in the table finds no supplier.
     */
    private static final ImmutableMap<String, Supplier<TractionView>> VIEWS =
        ImmutableMap.<String, Supplier<TractionView>>of("checkslide", CheckSlideRepository::new, "viewtest", TestView::new);

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
        if (ServerAdmin.getFailedToInit()) {
            res.setContentType("text/html; charset=UTF-8");
            res.getWriter().write(ServerAdmin.getFailedToInitHtml(res));
            return;
        }
        if (!ServerAdmin.hasCurrentJournal()) {
            res.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, "No journal is current.");
            return;
        }
        Supplier<TractionView> view = VIEWS.get(req.getParameter("type"));
        if (view == null) {
            // When the parameter is absent, the message reads "No view null".
            res.sendError(HttpServletResponse.SC_NOT_FOUND, "No view " + req.getParameter("type"));
            return;
        }
        TsiServletRequest treq = new TsiServletRequest(req);
        AuthProvider ap = AuthProviderSet.getCurrentProvider();
        User_ user = ap.authenticate(treq);
        TractionView.ViewContext context = new TractionView.ViewContext(treq, new TsiServletResponse(res), user);
        if (user == null) {
            // bail answers the request through the context, and doGet then returns without running
            // any view.
            new AuthenticationException("Wrong user name or password.").bail(context);
        } else if (!user.isNamedAccount() && !ServerAdmin.getAllowVisitorLogin(ap, treq)) {
            new AuthenticationException("Visitors may not sign in; please sign in with your user name.").bail(context);
        } else {
            try {
                view.get().generate(context);
            } catch (ViewCompleteException e) {
                // the view has answered already
            }
        }
    }
}
