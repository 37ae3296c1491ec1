package com.bralatix.gwt.view.client.controls;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.DeckPanel;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.TabBar;

/**
 * Tabs over panels, one panel shown at a time.
 */
public class RelatedContent extends Composite {

    public final TabBar tabs = new TabBar();
    public final DeckPanel panels = new DeckPanel();

    public RelatedContent() {
        FlowPanel panel = new FlowPanel();
        panel.add(tabs);
        panel.add(panels);
        initWidget(panel);
        setStyleName("related-content");
        tabs.addSelectionHandler(event -> panels.showWidget(event.getSelectedItem()));
    }

    /**
     * Removes every tab and panel.
     */
    public void clear() {
        panels.clear();
        while (tabs.getTabCount() > 0) tabs.removeTab(0);
    }

    /**
     * Hidden while there is no panel, shown otherwise.
     */
    public void hideIfEmpty() {
        setVisible(panels.getWidgetCount() > 0);
    }

}
