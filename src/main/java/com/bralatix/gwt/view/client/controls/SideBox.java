/*
 * Builds a head holding a collapse toggle and the title, above a content panel. The toggle hides
 * or shows the content; its label reads + while collapsed and a minus sign while open.
 */
package com.bralatix.gwt.view.client.controls;

import com.google.gwt.user.client.ui.Anchor;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;

/**
 * A box of the side column: a title with a collapse toggle, above the content.
 */
public class SideBox extends FlowPanel {

    public final HTML title = new HTML();
    public final FlowPanel content = new FlowPanel();
    private final Anchor collapse = new Anchor("\u2212");

    public SideBox() {
        setStyleName("sidebox");
        FlowPanel head = new FlowPanel();
        head.setStyleName("hd");
        collapse.setStyleName("collapse");
        // A click on visible content collapses it, and a click on hidden content expands it.
        collapse.addClickHandler(event -> setCollapsed(content.isVisible()));
        head.add(collapse);
        head.add(title);
        add(head);
        add(content);
    }

    public void setCollapseVisible(boolean visible) {
        collapse.setVisible(visible);
    }

    public void setCollapsed(boolean collapsed) {
        content.setVisible(!collapsed);
        collapse.setText(collapsed ? "+" : "\u2212");
    }

}
