package com.bralatix.gwt.view.client.controls;

import com.google.gwt.user.client.ui.Hyperlink;
import com.bralatix.gwt.view.client.rpc.ViewData;

/**
 * A section with an add link to the history token of its add property, hidden without one.
 */
public class SectionWithAdd extends Section {

    private final Hyperlink add = new Hyperlink("+", "");

    public SectionWithAdd() {
        add.setStyleName("add");
        insert(add, 0);
    }

    @Override
    public void render(ViewData view) {
        super.render(view);
        String token = view.getProperty("add");
        add.setVisible(token != null);
        if (token != null) add.setTargetHistoryToken(token);
    }

}
