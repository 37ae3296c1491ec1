package com.bralatix.sdk.view;

import java.io.IOException;

import tsi.http.TsiServletRequest;
import tsi.http.TsiServletResponse;

/**
 * A view answering one request to the view servlet.
 */
public abstract class TractionView {

    /**
     * The request that a view answers.
     */
    public static final class ViewContext {

        private final TsiServletRequest request;
        private final TsiServletResponse response;

        public ViewContext(TsiServletRequest request, TsiServletResponse response) {
            this.request = request;
            this.response = response;
        }

        /**
         * @return the request, for its URL and parameters.
         */
        public TsiServletRequest getUrl() {
            return request;
        }

        public TsiServletResponse getResponse() {
            return response;
        }
    }

    protected ViewContext context;

    public abstract void generate() throws IOException;

    public abstract int getVolumeIndex();
}
