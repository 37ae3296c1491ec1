package com.bralatix.gwt.view.client.controls;

import com.google.gwt.user.client.ui.FlowPanel;
import com.bralatix.gwt.forms.client.AuthoredLayoutForm;
import com.bralatix.gwt.forms.client.fields.NewField;
import com.bralatix.gwt.view.client.render.EntryFormHandler;
import com.bralatix.gwt.view.client.rpc.ViewData;

/**
 * Shows the form of a view and tells its handler after each save.
 */
public class HtmlFormEditor extends FlowPanel {

    private final EntryFormHandler handler;

    public HtmlFormEditor(EntryFormHandler handler) {
        this.handler = handler;
        setStyleName("html-form");
    }

    /**
     * The output is the form layout; properties: action (where it posts), field (the name of the
     * new text, default text) and submit (the button label, default Save). The text is cleared
     * after a save.
     */
    public void render(ViewData view) {
        clear();
        NewField field = new NewField(view.getProperty("field", "text"));
        AuthoredLayoutForm form = new AuthoredLayoutForm(view.getProperty("action", ""), view.getOutput(),
                field, view.getProperty("submit", "Save"));
        form.addSubmitCompleteHandler(event -> {
            handler.onAfterSave(this, form, field);
            field.setText("");
        });
        add(form);
    }

}
