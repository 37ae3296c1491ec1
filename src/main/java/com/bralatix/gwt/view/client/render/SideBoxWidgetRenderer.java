/*
 * Base for side boxes that hold one control supplied by a subclass. create builds the box with the
 * content class from getContentClassName, sets its element id and title, and stores the control
 * from createControl as the box's main widget. render and destroy then reach that control through
 * getMain and forward it to renderControl and destroyWidget.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.safehtml.shared.SimpleHtmlSanitizer;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.Widget;
import com.bralatix.gwt.view.client.controls.SideBoxWidget;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

public abstract class SideBoxWidgetRenderer<T extends Widget> extends ContainerRenderer<SideBoxWidget<T>> {
    
    protected String title;
    protected String id;

    public SideBoxWidgetRenderer(String title, String id) {
        this.title = title;
        this.id = id;
    }
    
    @Override
    public SideBoxWidget<T> create(ViewRequest request, ViewData view, Panel container) {
        SideBoxWidget<T> ret = new SideBoxWidget<T>(getContentClassName());
        DOM.setElementProperty(ret.getElement(), "id" , id);
        String t = view.getProperty("title",this.title);
        // A null or empty title, whether from the view or the constructor default, hides the title
        // bar; any other title is sanitized as HTML.
        if (t == null || t.length() == 0) {
            ret.title.setVisible(false);
        } else {
            ret.title.getElement().setInnerHTML(SimpleHtmlSanitizer.sanitizeHtml(t).asString());
            ret.title.setVisible(true);
        }
        ret.setMain(createControl(request, view, container));
        return ret;
    }
    
    /**
     * Subclasses may override this to change the content area's classes.
     */
    public String getContentClassName() {
        return "content clear";
    }
    
    @Override
    public void render(SideBoxWidget<T> box, ViewRequest request, ViewData view, Panel container) {
        renderControl(box, box.getMain(), request, view, container);
    }

    public abstract T createControl(ViewRequest request, ViewData view, Panel container);

    public abstract void renderControl(SideBoxWidget<T> box, T control, ViewRequest request, ViewData view, Panel container);

    @Override
    public void destroy(SideBoxWidget<T> box) {
        super.destroy(box);
        // The base teardown runs first, then the control gets its own hook, which does nothing by
        // default.
        destroyWidget(box.getMain());
    }

    public void destroyWidget(T widget) {
    }
}
