package com.bralatix.gwt.view.client.render;

import com.bralatix.gwt.forms.client.AuthoredLayoutForm;
import com.bralatix.gwt.forms.client.fields.NewField;
import com.bralatix.gwt.view.client.controls.HtmlFormEditor;

/**
 * Told by an HtmlFormEditor when its form has been saved.
 */
public abstract class EntryFormHandler {

    public abstract void onAfterSave(HtmlFormEditor editor, AuthoredLayoutForm fm, NewField newField);

}
