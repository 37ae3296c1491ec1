/*
 * Draws a sparkline chart by calling a host-page drawSparkline function with the view's "-id",
 * "data" and "options" properties, where options default to "{}".
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.Widget;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

public class SparklineRenderer extends ViewRenderer {

    @Override
    public Widget render(ViewRequest request, ViewData view, Panel container) {
        final String id = view.getProperty("-id");
        final String data = view.getProperty("data");
        final String options = view.getProperty("options","{}");
        // The call is deferred until the current event handling returns, after this render has
        // finished; no widget is returned.
        Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand() {
            @Override
            public void execute() {
                sparkline(id, data, options);
            }
        });
        return null;
    }
    
    public native void sparkline(String id, String data, String options) /*-{
        $wnd.drawSparkline(id, data, options);
    }-*/;

}
