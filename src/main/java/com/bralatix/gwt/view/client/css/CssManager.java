package com.bralatix.gwt.view.client.css;

import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.LinkElement;
import com.bralatix.gwt.view.client.rpc.ViewData;

/**
 * Keeps the page's stylesheet in step with the view shown.
 */
public final class CssManager {

    private static final CssManager INSTANCE = new CssManager();

    private LinkElement link;

    public static CssManager get() {
        return INSTANCE;
    }

    /**
     * Replaces the stylesheet of the previous view by the one the "css" property names, if any.
     */
    public void update(ViewData view) {
        if (link != null) {
            link.removeFromParent();
            link = null;
        }
        String href = view.getProperty("css");
        if (href != null) {
            link = Document.get().createLinkElement();
            link.setRel("stylesheet");
            link.setHref(href);
            Document.get().getHead().appendChild(link);
        }
    }

}
