package com.bralatix.gwt.view.client.controls;

import com.google.gwt.user.client.ui.Widget;

/**
 * A side box whose content is one control, the main widget.
 */
public class SideBoxWidget<T extends Widget> extends SideBox {

    private T main;

    public SideBoxWidget(String contentClassName) {
        content.setStyleName(contentClassName);
    }

    public T getMain() {
        return main;
    }

    public void setMain(T main) {
        content.clear();
        this.main = main;
        content.add(main);
    }

}
