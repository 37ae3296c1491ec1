/*
 * Sends the client to the view's "location" property through ViewEngine.redirect; with no location
 * nothing happens. It never returns a widget, so nothing is added to the container.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.Widget;
import com.bralatix.gwt.view.client.ViewEngine;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

public final class RedirectRenderer extends ViewRenderer<Widget> {

    @Override
    public Widget render(ViewRequest request, ViewData view, Panel container) {
        String location = view.getProperty("location");
        if (location != null)
            ViewEngine.redirect(location);
        return null;
    }

}
