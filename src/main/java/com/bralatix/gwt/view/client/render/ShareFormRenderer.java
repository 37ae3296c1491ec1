/*
 * Builds an HTML form editor for a share form whose save handler refreshes a badge on the host
 * page. createFormEditor renders the view into the editor, and after each save ShareHandler calls
 * reloadBadge.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.Widget;
import com.bralatix.gwt.forms.client.AuthoredLayoutForm;
import com.bralatix.gwt.forms.client.fields.NewField;
import com.bralatix.gwt.view.client.controls.HtmlFormEditor;
import com.bralatix.gwt.view.client.rpc.ViewData;

public final class ShareFormRenderer extends HtmlFormRenderer {
    
    @Override
    public final Widget createFormEditor(ViewData view) {
        HtmlFormEditor fm = new HtmlFormEditor(new ShareHandler());
        fm.render(view);
        return fm;
    }

    public static final class ShareHandler extends EntryFormHandler {
    
        @Override
        public void onAfterSave(HtmlFormEditor editor, AuthoredLayoutForm fm, NewField newField) {
            reloadBadge();
        }
    
    }
    
    /**
     * Calls a global reloadBadge function on the host window, which the page must define.
     */
    public static native void reloadBadge() /*-{
        $wnd.reloadBadge();
    }-*/;


}
