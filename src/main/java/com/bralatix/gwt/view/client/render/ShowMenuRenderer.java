/*
 * Sets the content and comment volume levels on the single ShowMenu kept by the persistent base.
 * Each level is applied only when its property is present, so a view that omits one leaves the
 * menu's current setting in place.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.Panel;
import com.bralatix.gwt.view.client.controls.ShowMenu;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

/*
<view name="showmenu">
    <property name="content">compress</property>
    <property name="comment">on</property>
</view>
*/
public final class ShowMenuRenderer extends PersistentRenderer<ShowMenu> {

    @Override
    public ShowMenu create(ViewRequest request, ViewData view, Panel container) {
        return new ShowMenu();
    }

    @Override
    public void render(ShowMenu menu, ViewRequest request, ViewData view, Panel container) {
        String content = view.getProperty("content",null);
        if (content != null)
            menu.setContentVolume(content);
        String comment = view.getProperty("comment",null);
        if (comment != null)
            menu.setCommentVolume(comment);
    }
    

}
