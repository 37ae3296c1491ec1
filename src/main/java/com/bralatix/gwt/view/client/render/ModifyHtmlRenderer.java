/*
 * Edits existing page elements instead of creating a widget: render hands the whole document to
 * processView, which finds targets by CSS selector or element id and passes each one to
 * modifyHtml. modifyHtml replaces the inner HTML and copies the remaining properties onto the
 * element as attributes. It then recurses into child views with the matched element as the new
 * search context, so nested CSS selectors are scoped to their parent's match.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.core.client.GWT;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Node;
import com.google.gwt.query.client.GQuery;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.Widget;
import com.bralatix.gwt.traction.client.ViewContent;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

import java.util.ArrayList;

public class ModifyHtmlRenderer extends ViewRenderer {

    @Override
    public Widget render(ViewRequest request, ViewData view, Panel container) {
        processView(Document.get(), view);
        // Returning null means no widget is added to the container.
        return null;
    }

    private void processView(Node context, ViewData view) {
        String cssSelector = view.getProperty("cssSelector");
        if (cssSelector != null) {
            // The CSS selector is resolved only inside context: the document at the top level, and
            // the parent match below it.
            GQuery matches = GQuery.$(cssSelector, context);
            for (Element match : matches.elements()) {
                modifyHtml(match, view);
            }
        }
        String idSelector = view.getProperty("idSelector");
        if (idSelector != null) {
            // The id lookup always searches the whole document whatever the context, and a missing
            // id is only logged.
            Element match = DOM.getElementById(idSelector);
            if (match == null) {
                GWT.log("ModifyHtml cannot find an element for the idSelector attribute " + idSelector);
            } else {
                modifyHtml(match, view);
            }
        }
    }
    
    private void modifyHtml(Element match, ViewData view) {
        String innerHTML = view.getProperty("innerHTML");
        // The innerHTML property wins over the view's output; output that is empty or only
        // whitespace counts as absent, so the element keeps its current content.
        if (innerHTML == null) {
            innerHTML = view.getOutput();
            if (innerHTML != null && innerHTML.trim().length() == 0) {
                innerHTML = null;
            }
        }
        if (innerHTML != null) {
            match.setInnerHTML(innerHTML);
        }
        // The three control properties are skipped and every other property name becomes an
        // attribute, with "style" going through a native setAttribute call.
        for (String name : view.getPropertyNames()) {
            if (!"innerHTML".equals(name) && !"cssSelector".equals(name) && !"idSelector".equals(name)) {
                if ("style".equals(name)) {
                    setStyleAttribute(match, view.getProperty(name));
                } else {
                    match.setAttribute(name, view.getProperty(name));
                }
            }
        }
        // Children run after the inner HTML is replaced, so their selectors search the new
        // content.
        ArrayList<ViewContent> children = view.getContent();
        if (children != null) {
            for (ViewContent content : children) {
                processView(match, (ViewData) content);
            }
        }        
    }
    
    private static native void setStyleAttribute(Element element, String style) /*-{
        element.setAttribute("style", style);
    }-*/;
    
}
