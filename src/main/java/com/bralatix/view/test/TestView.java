/*
 * Loads the class that the test parameter names from this view's own package, creates it through
 * its no-argument constructor and, if it is a Test, streams its output to the response as UTF-8
 * plain text.
 */
package com.bralatix.view.test;

import com.bralatix.sdk.view.TractionView;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import tsi.io.TsiOutputStream;

/**
 * Runs the test of this package that the <code>test</code> parameter names, writing its output as
 * plain text.
 */
public final class TestView extends TractionView {

    @Override
    public void generate() throws IOException {
        String name = context.getUrl().getParameter("test");
        Test test;
        try {
            test = (Test) Class.forName(getClass().getPackageName() + "." + name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            context.getResponse().sendError(HttpServletResponse.SC_NOT_FOUND, "No test " + name);
            return;
        }
        context.getResponse().setContentType("text/plain; charset=UTF-8");
        TsiOutputStream out = new TsiOutputStream(context.getResponse().getOutputStream());
        test.init(out, context, context.getJournal());
        test.run();
        out.flush();
    }

    @Override
    public int getVolumeIndex() {
        return 0;
    }
}
