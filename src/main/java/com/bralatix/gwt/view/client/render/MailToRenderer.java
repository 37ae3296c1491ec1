/*
 * Fills a side box with a mailto link built from the view's email, subject, display and note
 * properties, and hides the box when no address is given. The constructor passes an empty title,
 * so the side-box base hides the title bar. renderControl writes the link and note into the MailTo
 * control that createControl supplies.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.safehtml.shared.SafeHtmlUtils;
import com.google.gwt.safehtml.shared.SimpleHtmlSanitizer;
import com.google.gwt.user.client.ui.Panel;
import com.bralatix.gwt.traction.client.ViewState;
import com.bralatix.gwt.view.client.controls.MailTo;
import com.bralatix.gwt.view.client.controls.SideBoxWidget;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

public class MailToRenderer extends SideBoxWidgetRenderer<MailTo> {

    /**
     * Both parts pass through ViewState.encode, and the subject is appended only when non-empty.
     * The subject must not be null because isEmpty is called on it, which is why the caller passes
     * a trimmed default of "".
     */
    public static final String getLink(String emailAddress, String subject) {
        String ret = "mailto:" + ViewState.encode(emailAddress);
        if (!subject.isEmpty()) 
            ret += "?Subject=" + ViewState.encode(subject);
        return ret;
    }
    
    public MailToRenderer() {
        super("","sect-proj-email");
    }

    @Override
    public MailTo createControl(ViewRequest request, ViewData view, Panel container) {
        return new MailTo();
    }

    @Override
    public void renderControl(SideBoxWidget<MailTo> box, MailTo mailto, ViewRequest request, ViewData view, Panel container) {
        /*
         * <properties>
         *  <property name="subject" value="{Subject Line}"/>
         *  <property name="email">{Email Address}</property>
         *  <property name="display" value="{Display Name}"/>
         *  <property name="note" value="Contact this person via email why not"/>
         * </properties]
         */
        String email = view.getProperty("email","").trim();
        // A blank or whitespace-only address hides the whole box and leaves the control untouched.
        if (email.isEmpty()) {
            box.setVisible(false);
            return;
        }
        // With no display property the escaped address is shown as plain text; a supplied display
        // value is treated as HTML and sanitized.
        String displayHtml = view.getProperty("display");
        if (displayHtml == null) {
            displayHtml = SafeHtmlUtils.htmlEscape(email);
        } else {
            displayHtml = sanitize(displayHtml);
        }
        mailto.a.setHref(getLink(email, view.getProperty("subject","").trim()));
        mailto.a.getElement().setInnerHTML("<i></i>" + displayHtml);
        mailto.note.getElement().setInnerHTML(sanitize(view.getProperty("note")));
        // Visibility is set explicitly, so if the same box was hidden by an earlier empty-address
        // call it is shown again.
        box.setCollapseVisible(false);
        box.setVisible(true);
    }

    /**
     * A missing value becomes an empty string, so an absent note clears the note element.
     */
    private static String sanitize(String html) {
        return html == null ? "" : SimpleHtmlSanitizer.sanitizeHtml(html).asString();
    }
    
}
