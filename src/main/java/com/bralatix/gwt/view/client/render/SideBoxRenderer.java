/*
 * Wraps a view's rendered output in a collapsible side box that has a title, an element id and
 * child views. create sets the id and the initial title once; render then refreshes content,
 * title, collapse state and visibility on every pass.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.safehtml.shared.SimpleHtmlSanitizer;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.Panel;
import com.bralatix.gwt.view.client.controls.SideBox;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

public class SideBoxRenderer extends ContainerRenderer<SideBox> {
    
    protected String title;
    protected String id;

    /**
     * title is the fallback used when the view has no "title" property, and id becomes the box
     * element's id.
     */
    public SideBoxRenderer(String title, String id) {
        this.title = title;
        this.id = id;
    }
    
    @Override
    public SideBox create(ViewRequest request, ViewData view, Panel container) {
        SideBox ret = new SideBox();
        ret.content.setStyleName("content clear");
        DOM.setElementProperty(ret.getElement(), "id" , id);
        ret.title.getElement().setInnerHTML(sanitize(view.getProperty("title",title)));
        return ret;
    }

    private static String sanitize(String html) {
        return html == null ? "" : SimpleHtmlSanitizer.sanitizeHtml(html).asString();
    }

    @Override
    public void render(SideBox box, ViewRequest request, ViewData view, Panel container) {
        box.content.getElement().setInnerHTML(view.getOutput());
        // The title is rewritten only when hasNewProperty reports a change from the previous view,
        // since create already set it.
        if (hasNewProperty(view, "title")) {
            box.title.getElement().setInnerHTML(sanitize(view.getProperty("title",title)));
        }
        box.setCollapseVisible(view.getPropertyBoolean("collapse",false));
        // The collapsed flag can only collapse the box here; a false value leaves it as it was.
        if (view.getPropertyBoolean("collapsed",false))
            box.setCollapsed(true);
        box.setVisible(view.getPropertyBoolean("visible",true));
        // Children are rendered into the outer container, not into the box.
        renderChildren(request, view, container);
    }

}
