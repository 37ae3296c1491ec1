/*
 * Callback that receives the renderer that has become ready.
 */
package com.bralatix.gwt.view.client.render;

public interface RenderReadyCallback {
    public void onRenderReady(ViewRenderer<?> renderer);
}
