/*
 * Keeps one PopupIcon per renderer, created on first use by the persistent base, and hands every
 * new view to the icon's own render method to update it.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.Panel;
import com.bralatix.gwt.view.client.controls.PopupIcon;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

public final class PopupIconRenderer extends PersistentRenderer<PopupIcon> {

    @Override
    public PopupIcon create(ViewRequest request, ViewData view, Panel container) {
        return new PopupIcon();
    }

    @Override
    public void render(PopupIcon icon, ViewRequest request, ViewData view, Panel container) {
        icon.render(view);
    }


}
