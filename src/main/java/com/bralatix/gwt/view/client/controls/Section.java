package com.bralatix.gwt.view.client.controls;

import com.google.gwt.safehtml.shared.SimpleHtmlSanitizer;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;
import com.bralatix.gwt.view.client.rpc.ViewData;

/**
 * A titled section showing the output of its view.
 */
public class Section extends FlowPanel {

    protected final HTML title = new HTML();
    protected final HTML body = new HTML();

    public Section() {
        setStyleName("section");
        title.setStyleName("hd");
        body.setStyleName("bd");
        add(title);
        add(body);
    }

    /**
     * The title property is sanitized html, hidden when showtitle is false.
     */
    public void render(ViewData view) {
        title.setHTML(SimpleHtmlSanitizer.sanitizeHtml(view.getProperty("title", "")));
        title.setVisible(view.getPropertyBoolean("showtitle", true));
        String output = view.getOutput();
        body.setHTML(output == null ? "" : output);
    }

}
