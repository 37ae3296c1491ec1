/*
 * Callback that receives a view together with the widget produced for it when rendering completes.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.Widget;
import com.bralatix.gwt.view.client.rpc.ViewData;

public interface RenderCompleteCallback {
    public void onRenderComplete(ViewData view, Widget widget);
}
