package com.bralatix.gwt.view.client.controls;

import com.google.gwt.user.client.ui.TextBox;

/**
 * The text box for searching the project.
 */
public class ProjectSearchBox extends TextBox {

    public ProjectSearchBox() {
        setStyleName("project-search");
    }

    public void reset() {
        setText("");
    }

}
