/*
 * Shows a project search box inside a side box whose title comes from the localized dialog title
 * and whose element id is "sect-search". The control is created once with the box, and every
 * render resets it without reading any view properties.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.Panel;
import com.bralatix.gwt.traction.client.i18n;
import com.bralatix.gwt.view.client.controls.ProjectSearchBox;
import com.bralatix.gwt.view.client.controls.SideBoxWidget;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

public class ProjectSearchRenderer extends SideBoxWidgetRenderer<ProjectSearchBox> {

    public ProjectSearchRenderer() {
        super(i18n.core.gwtctrl_project_search_dialog_title(),"sect-search");
    }

    @Override
    public ProjectSearchBox createControl(ViewRequest request, ViewData view, Panel container) {
        return new ProjectSearchBox();
    }

    @Override
    public void renderControl(SideBoxWidget<ProjectSearchBox> box, ProjectSearchBox projectsearch, ViewRequest request, ViewData view, Panel container) {
        projectsearch.reset();
    }

}
