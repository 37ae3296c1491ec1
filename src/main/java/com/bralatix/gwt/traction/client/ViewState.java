package com.bralatix.gwt.traction.client;

import com.google.gwt.http.client.URL;

public final class ViewState {

    /**
     * Percent-encodes the value for use inside a URL, spaces as %20.
     */
    public static String encode(String value) {
        return URL.encodePathSegment(value);
    }

}
