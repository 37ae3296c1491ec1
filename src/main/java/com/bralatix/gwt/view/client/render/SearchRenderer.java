/*
 * Keeps one SearchBox per renderer, created on first render by the persistent base, and passes
 * each later view to the box's own render method.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.Panel;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;
import com.bralatix.gwt.view.client.rs.SearchBox;

public class SearchRenderer extends PersistentRenderer<SearchBox> {

    @Override
    public SearchBox create(ViewRequest request, ViewData view, Panel container) {
        return new SearchBox();
    }

    @Override
    public void render(SearchBox box, ViewRequest request, ViewData view, Panel container) {
        box.render(view);
    }

}
