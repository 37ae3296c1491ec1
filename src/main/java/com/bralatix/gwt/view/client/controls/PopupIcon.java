package com.bralatix.gwt.view.client.controls;

import com.google.gwt.user.client.ui.Anchor;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.PopupPanel;
import com.bralatix.gwt.view.client.rpc.ViewData;

/**
 * An icon that pops up the output of its view when clicked.
 */
public class PopupIcon extends Anchor {

    private final PopupPanel popup = new PopupPanel(true);
    private final HTML body = new HTML();

    public PopupIcon() {
        super("<i></i>", true);
        setStyleName("popup-icon");
        popup.setWidget(body);
        addClickHandler(event -> popup.showRelativeTo(this));
    }

    /**
     * The title property is the tooltip.
     */
    public void render(ViewData view) {
        setTitle(view.getProperty("title", ""));
        String output = view.getOutput();
        body.setHTML(output == null ? "" : output);
    }

}
