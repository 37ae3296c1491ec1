package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.Widget;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

/**
 * Renders a view. The widget returned, if any, is added to the container by the engine.
 */
public abstract class ViewRenderer<T extends Widget> {

    public abstract T render(ViewRequest request, ViewData view, Panel container);

    /**
     * A persistent renderer is kept across navigations and reuses its widget.
     */
    public boolean isPersistent() {
        return false;
    }

    /**
     * A permanent renderer is kept even by a navigation to a page without its view.
     */
    public boolean isPermanent() {
        return false;
    }

    /**
     * Called when a navigation no longer shows the widget.
     */
    public void destroy(T widget) {
    }

}
