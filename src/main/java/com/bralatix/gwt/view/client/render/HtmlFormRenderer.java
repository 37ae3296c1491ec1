package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.Widget;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

/**
 * Renders a view as the form editor that the subclass creates.
 */
public abstract class HtmlFormRenderer extends ViewRenderer<Widget> {

    @Override
    public Widget render(ViewRequest request, ViewData view, Panel container) {
        return createFormEditor(view);
    }

    public abstract Widget createFormEditor(ViewData view);

}
