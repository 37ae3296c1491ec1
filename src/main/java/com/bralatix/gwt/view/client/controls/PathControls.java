/*
 * Builds a panel with the up link in its own box, then the title label, then a box of
 * history-token hyperlinks. Callers set the title, refill the items with clear and addPathItem,
 * and point the public up link at a token.
 */
package com.bralatix.gwt.view.client.controls;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Hyperlink;
import com.google.gwt.user.client.ui.Label;

/**
 * The up link, the path title and the links of the path items.
 */
public class PathControls extends Composite {

    /**
     * Has an empty token until a caller sets its target.
     */
    public final Hyperlink up = new Hyperlink("Up", "");
    private final Label title = new Label();
    private final FlowPanel items = new FlowPanel();

    public PathControls() {
        FlowPanel panel = new FlowPanel();
        FlowPanel upbox = new FlowPanel();
        upbox.setStyleName("up");
        upbox.add(up);
        title.setStyleName("title");
        items.setStyleName("items");
        panel.add(upbox);
        panel.add(title);
        panel.add(items);
        initWidget(panel);
        setStyleName("path-controls");
    }

    /**
     * Removes the path items.
     */
    public void clear() {
        // Leaves the up link and the title as they are.
        items.clear();
    }

    public void setPathTitle(String title) {
        this.title.setText(title);
    }

    public void addPathItem(String name, String token) {
        items.add(new Hyperlink(name, token));
    }

}
