/*
 * Lays out sections in rows four units wide, where each section takes 2 or 4 units; cur and
 * curwidth hold the open row and its used width across calls. render returns a row only when it
 * starts one, and returns null when the new cell joins the open row.
 */
package com.bralatix.gwt.view.client.render;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Panel;
import com.bralatix.gwt.view.client.controls.Section;
import com.bralatix.gwt.view.client.rpc.ViewData;
import com.bralatix.gwt.view.client.rpc.ViewRequest;

public class SectionRenderer extends ViewRenderer<FlowPanel> {

    private FlowPanel cur;
    private int       curwidth;

    protected Section createSection() {
        return new Section();
    }

    @Override
    public FlowPanel render(ViewRequest request, ViewData view, Panel container) {
        boolean showtitle = view.getPropertyBoolean("showtitle", true);
        String entriesDisplay = view.getOutput();
        // A section with its title hidden and no output is skipped without changing the row state.
        if (!showtitle && (entriesDisplay == null || "".equals(entriesDisplay.trim()))) {
            return null; // skip this section
        }
        FlowPanel ret = null;
        if (view.getPropertyBoolean("reset", false)) {
            cur = null;
        }
        int width = view.getPropertyInt("width", 4);
        // Any width other than 2 or 4 becomes 2.
        if (width != 2 && width != 4) width = 2;
        if (cur == null) {
            cur = newRow(width);
            curwidth = 0;
            ret = cur;
        }
        // Trace: two width-2 sections fill one row (curwidth reaches 4 and the second returns
        // null); a following width-4 section gives 4 + 4 > 4 and opens a new row.
        if ((width + curwidth) > 4) {
            cur = newRow(width);
            curwidth = width;
            ret = cur;
        } else {
            curwidth += width;
        }
        Section sect = createSection();
        sect.render(view);
        // The cell is first in its row exactly when curwidth still equals its own width.
        FlowPanel cell = newCell(curwidth == width);
        cell.add(sect);
        cur.add(cell);
        return ret;
    }

    private final static FlowPanel newRow(int width) {
        FlowPanel ret = new FlowPanel();
        // A row's class follows the width of the section that opened it: half-width rows get
        // "yui-g", full-width rows get none.
        if (width != 4) ret.addStyleName("yui-g");
        return ret;
    }

    private final static FlowPanel newCell(boolean first) {
        FlowPanel ret = new FlowPanel();
        ret.addStyleName("yui-u");
        if (first) ret.addStyleName("first");
        return ret;
    }


}
