package com.bralatix.gwt.forms.client;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.FormPanel;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.SubmitButton;
import com.bralatix.gwt.forms.client.fields.NewField;

/**
 * A form laid out by authored html, followed by the new field and a submit button. It posts
 * every input of the layout and the new field to its action.
 */
public class AuthoredLayoutForm extends FormPanel {

    public AuthoredLayoutForm(String action, String layout, NewField field, String submit) {
        setAction(action);
        setMethod(METHOD_POST);
        FlowPanel panel = new FlowPanel();
        panel.add(new HTML(layout == null ? "" : layout));
        panel.add(field);
        panel.add(new SubmitButton(submit));
        setWidget(panel);
    }

}
