package com.bralatix.gwt.forms.client.fields;

import com.google.gwt.user.client.ui.TextArea;

/**
 * The text of the new entry, posted under its name.
 */
public class NewField extends TextArea {

    public NewField(String name) {
        setName(name);
        setStyleName("new-field");
    }

}
