/*
 * Uses the same row and cell layout as SectionRenderer but builds each section as a
 * SectionWithAdd.
 */
package com.bralatix.gwt.view.client.render;

import com.bralatix.gwt.view.client.controls.Section;
import com.bralatix.gwt.view.client.controls.SectionWithAdd;

public class SectionWithAddRenderer extends SectionRenderer {

    @Override
    protected Section createSection() {
        return new SectionWithAdd();
    }

}
