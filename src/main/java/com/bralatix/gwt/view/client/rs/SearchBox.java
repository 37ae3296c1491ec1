package com.bralatix.gwt.view.client.rs;

import com.google.gwt.user.client.ui.TextBox;
import com.bralatix.gwt.view.client.rpc.ViewData;

/**
 * The search text box, showing the query of its view.
 */
public class SearchBox extends TextBox {

    public SearchBox() {
        setStyleName("search");
    }

    public void render(ViewData view) {
        setText(view.getProperty("query", ""));
    }

}
