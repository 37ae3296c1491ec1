/*
 * A styled panel whose only child, the public views panel, receives the column's content.
 */
package com.bralatix.gwt.view.client.controls;

import com.google.gwt.user.client.ui.FlowPanel;

/**
 * The side column, holding its views.
 */
public class SideColumn extends FlowPanel {

    public final FlowPanel views = new FlowPanel();

    public SideColumn() {
        setStyleName("side-column");
        add(views);
    }

}
