/*
 * Two list boxes choose a content volume and a comment volume, and each choice is written as a
 * class on the page body. A change by the user, or a call to a setter, runs apply. apply strips
 * every class of that kind that the box lists and adds the selected one, so one class of that kind
 * stays.
 */
package com.bralatix.gwt.view.client.controls;

import com.google.gwt.dom.client.BodyElement;
import com.google.gwt.dom.client.Document;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.ListBox;

/**
 * Chooses how much content and comment to show. The choice is the page body's classes
 * content-VOLUME and comment-VOLUME.
 */
public class ShowMenu extends FlowPanel {

    private final ListBox content = box("content", "full", "compress", "titles");
    private final ListBox comment = box("comment", "on", "off");

    public ShowMenu() {
        setStyleName("show-menu");
        add(content);
        add(comment);
    }

    public void setContentVolume(String volume) {
        select(content, "content", volume);
    }

    public void setCommentVolume(String volume) {
        select(comment, "comment", volume);
    }

    private static ListBox box(String kind, String... volumes) {
        ListBox box = new ListBox();
        for (String volume : volumes) box.addItem(volume);
        box.addChangeHandler(event -> apply(box, kind));
        return box;
    }

    private static void select(ListBox box, String kind, String volume) {
        for (int i = 0; i < box.getItemCount(); i++) {
            // A value not in the list leaves the selection as it was, yet apply still runs.
            if (box.getValue(i).equals(volume)) box.setSelectedIndex(i);
        }
        apply(box, kind);
    }

    private static void apply(ListBox box, String kind) {
        BodyElement body = Document.get().getBody();
        // For example, choosing titles removes content-full, content-compress and content-titles,
        // then adds content-titles.
        for (int i = 0; i < box.getItemCount(); i++) body.removeClassName(kind + "-" + box.getValue(i));
        body.addClassName(kind + "-" + box.getSelectedValue());
    }

}
