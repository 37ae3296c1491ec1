/*
 * Updates a persistent breadcrumb control from numbered path properties and an optional "up" link.
 * Each render clears the previous items and sets the title from "filename". It then appends one
 * item per property "0", "1", "2" and so on.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.Panel;
import com.bralatix.gwt.traction.client.i18n;
import com.bralatix.gwt.view.client.controls.PathControls;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

public final class PathControlsRenderer extends PersistentRenderer<PathControls> {

    @Override
    public PathControls create(ViewRequest request, ViewData view, Panel container) {
        return new PathControls();
    }

    @Override
    public void render(PathControls control, ViewRequest request, ViewData view, Panel container) {
        // An empty or missing "up" hides the parent of the up link instead of leaving a stale
        // target.
        String up = view.getProperty("up", null);
        if (up != null && up.length() > 0) {
            control.up.setTargetHistoryToken(nohash(up));
            control.up.getParent().setVisible(true);
        } else {
            control.up.getParent().setVisible(false);
        }
        control.clear();
        String filename = view.getProperty("filename", "");
        control.setPathTitle(filename);
        int i = 0;
        String path;
        // Reading stops at the first missing index, so a gap such as "0", "1", "3" shows only two
        // items; i has already been incremented by the time the body runs, hence i - 1 below.
        while ((path = view.getProperty(String.valueOf(i++), null)) != null) {
            String name = view.getProperty(String.valueOf(i - 1) + "_display", path);
            // Labels use the "<n>_display" value or else the path itself, minus one trailing
            // slash, and show only the last segment. For example, "docs/reports/" shows as
            // "reports", while "/" becomes empty and shows the localized root name in brackets.
            if (name.endsWith("/")) {
                name = name.substring(0, name.length() - 1);
            }
            if (name.length() == 0) {
                name = "[" + i18n.core.cfi_root_directory_name() + "]";
            } else {
                int slash = name.lastIndexOf('/');
                if (slash >= 0) {
                    name = name.substring(slash + 1);
                }
            }
            control.addPathItem(name, nohash(path));
        }

    }

    /**
     * Drops one leading "#" so the token suits a history link; null is returned unchanged.
     */
    private String nohash(String token) {
        return token != null && token.startsWith("#") ? token.substring(1) : token;
    }

}
