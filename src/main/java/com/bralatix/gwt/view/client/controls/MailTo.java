/*
 * Stacks a link above a note in one panel; both are public, so callers fill in the link's target
 * and the note's html.
 */
package com.bralatix.gwt.view.client.controls;

import com.google.gwt.user.client.ui.Anchor;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HTML;

/**
 * A mailto link with a note below it.
 */
public class MailTo extends FlowPanel {

    public final Anchor a = new Anchor();
    public final HTML note = new HTML();

    public MailTo() {
        setStyleName("mailto");
        note.setStyleName("note");
        add(a);
        add(note);
    }

}
