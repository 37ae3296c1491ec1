package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.Panel;
import com.bralatix.gwt.traction.client.ViewContent;
import com.bralatix.gwt.view.client.ViewEngine;
import com.bralatix.gwt.view.client.css.CssManager;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

import java.util.ArrayList;

/**
 * Renders the top-level view: it records the root state, renders each child view straight into the
 * given container and, for navigation requests only, updates page CSS from the view.
 */
public final class RootRenderer extends ContainerRenderer<Panel> {

    @Override
    public Panel create(ViewRequest request, ViewData view, Panel container) {
        // There is no widget of its own; children attach to the container passed in.
        return null;
    }

    @Override
    public void render(Panel panel, ViewRequest request, ViewData view, Panel container) {
        // The root state is stored before any child view is rendered.
        ViewEngine.setRootState(request, view);
        ArrayList<ViewContent> views = view.getContent();
        if (views != null) {
            for (ViewContent vc : views) {
                ViewEngine.renderView(request, (ViewData) vc, container, null);
            }
        }
        if (request.isNavigate()) {
            // The CSS update comes after all children have been rendered.
            CssManager.get().update(view);
        }
    }

}
