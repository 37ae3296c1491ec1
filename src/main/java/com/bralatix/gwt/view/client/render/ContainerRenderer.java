package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.Widget;
import com.bralatix.gwt.traction.client.ViewContent;
import com.bralatix.gwt.view.client.ViewEngine;
import com.bralatix.gwt.view.client.controls.RelatedContent;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A persistent renderer whose view holds child views.
 */
public abstract class ContainerRenderer<T extends Widget> extends PersistentRenderer<T> {

    private final Map<String, ArrayList<ViewData>> rendered = new HashMap<String, ArrayList<ViewData>>();

    public void renderChildren(ViewRequest request, ViewData view, Panel container) {
        renderChildren(null, request, view, container);
    }

    /**
     * Renders the child views into container, and keeps those that gave a widget under name for
     * renderTabs.
     */
    public void renderChildren(String name, ViewRequest request, ViewData view, Panel container) {
        final ArrayList<ViewData> shown = new ArrayList<ViewData>();
        rendered.put(name, shown);
        for (ViewContent vc : view.getContent()) {
            ViewEngine.renderView(request, (ViewData) vc, container, (child, widget) -> {
                if (widget != null) shown.add(child);
            });
        }
    }

    /**
     * Adds a tab for each child kept under name, titled by its title property or else its name,
     * and selects the first.
     */
    public void renderTabs(String name, RelatedContent related) {
        for (ViewData child : rendered.get(name)) {
            related.tabs.addTab(child.getProperty("title", child.getName()));
        }
        if (related.tabs.getTabCount() > 0) related.tabs.selectTab(0);
    }

}
