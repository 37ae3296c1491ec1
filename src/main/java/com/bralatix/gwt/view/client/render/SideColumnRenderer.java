/*
 * Renders a view's children into the views panel of a SideColumn, so they stack inside the column
 * rather than in the outer container.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.Panel;
import com.bralatix.gwt.view.client.controls.SideColumn;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

public final class SideColumnRenderer extends ContainerRenderer<SideColumn> {

    @Override
    public SideColumn create(ViewRequest request, ViewData view, Panel container) {
        return new SideColumn();
    }

    @Override
    public void render(SideColumn col, ViewRequest request, ViewData view, Panel container) {
        renderChildren(request, view, col.views);
    }

}
