/*
 * Holds localized constant strings; each method gives its default value unless a locale supplies
 * another.
 */
package com.bralatix.gwt.traction.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.Constants;

public final class i18n {

    /**
     * Created once through GWT deferred binding when the class loads.
     */
    public static final Core core = GWT.create(Core.class);

    public interface Core extends Constants {
        @DefaultStringValue("Root")
        String cfi_root_directory_name();

        @DefaultStringValue("Search Project")
        String gwtctrl_project_search_dialog_title();
    }

}
