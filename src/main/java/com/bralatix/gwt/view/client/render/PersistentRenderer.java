/*
 * Base for renderers that build their widget once and then update that same widget on every
 * render. The final render calls create only while no widget is held, then passes the widget to
 * the subclass's render. Only afterwards does it record the view as lastview, so during a render
 * hasNewProperty compares the incoming view with the previous one. isPersistent always reports
 * true.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.Widget;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

public abstract class PersistentRenderer<T extends Widget> extends ViewRenderer<T> {

    private T widget;
    protected ViewData lastview;

    @Override
    public final T render(ViewRequest request, ViewData view, Panel container) {
        if (widget == null) {
            widget = create(request, view, container);
        }
        render(widget, request, view, container);
        lastview = view;
        return widget;
    }

    public abstract T create(ViewRequest request, ViewData view, Panel container);

    public abstract void render(T widget, ViewRequest request, ViewData view, Panel container);

    @Override
    public final boolean isPersistent() {
        return true;
    }
    
    public final boolean hasNewProperty(ViewData view, String key) {
        return view.isNewProperty(key, lastview);
    }
    
    public final T getWidget() {
        return widget;
    }
    
    @Override
    public void destroy(T widget) {
        // When the renderer is permanent, the widget and last view survive destroy and the next
        // render reuses them; otherwise both are dropped and the next render creates a new widget.
        if (!isPermanent()) {
            this.widget = null;
            lastview = null;
        }
    }
}
