/*
 * Fills a RelatedContent control with the child views listed under "views" and builds tabs for
 * them.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.Panel;
import com.bralatix.gwt.view.client.controls.RelatedContent;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

public final class RelatedContentRenderer extends ContainerRenderer<RelatedContent> {

    @Override
    public RelatedContent create(ViewRequest request, ViewData view, Panel container) {
        return new RelatedContent();
    }

    @Override
    public void render(RelatedContent related, ViewRequest request, ViewData view, Panel container) {
        // Clearing first stops children from earlier renders piling up; hideIfEmpty runs last so
        // it sees the children just rendered.
        related.clear();
        renderChildren("views", request, view, related.panels);
        renderTabs("views", related);
        related.hideIfEmpty();
    }



}
