package tsi.file.webdav.slide;

import com.bralatix.sdk.AuthenticationException;
import com.bralatix.sdk.view.TractionView;
import com.bralatix.sdk.view.ViewCompleteException;
import com.tractionsoftware.commons.util.ObjectsUtil;

import java.io.IOException;

import util.webdav.SlideRepositoryChecker;
import util.webdav.chkcontent;
import util.webdav.chkmetadata;

/**
 * Complete check of the slide repository, either checking the FULL content or
 * just the metadata (ie <code>mode=content|metadata</code>, defaults to METADATA).
 */
public final class CheckSlideRepository extends TractionView {

    private static enum Mode {
        CONTENT, METADATA
    }

    @Override
    public final void generate() throws IOException {
        SlideRepositoryChecker checker;
        try {
            // The checker is chosen before the content type is set, so a login failure leaves the
            // response untouched by this view.
            checker = getChecker();
        } catch (AuthenticationException e) {
            // not logged in
            e.bail(context);
            // This ends generation once bail has run, so nothing below writes.
            throw new ViewCompleteException();
        }

        // setup the context before we start writing
        context.getResponse().setContentType("text/plain");

        // run it
        checker.run();
    }

    private final SlideRepositoryChecker getChecker() throws AuthenticationException {
        // Any mode other than CONTENT, including the default, uses the metadata checker.
        switch (getMode()) {
            case CONTENT:
                return chkcontent.forView(context);
            default:
                return chkmetadata.forView(context);
        }
    }

    /**
     * Reads the "mode" URL parameter.
     *
     * @return the requested mode, METADATA if absent or unknown
     */
    private final Mode getMode() {
        return ObjectsUtil.enumFromString(Mode.class,
            context.getUrl().getParameter("mode"),
            Mode.METADATA);
    }

    @Override
    public final int getVolumeIndex() {
        return 0;
    }
}
