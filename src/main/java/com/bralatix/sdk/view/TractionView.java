package com.bralatix.sdk.view;

import core.traction.journal.atom.User_;

import java.io.IOException;

import tsi.http.TsiServletRequest;
import tsi.http.TsiServletResponse;
import tsi.sdk.Context_;

/**
 * A view answering one request to the view servlet.
 */
public abstract class TractionView {

    /**
     * The request that a view answers, made by the signed-in user.
     */
    public static final class ViewContext extends Context_ {

        private final TsiServletRequest request;
        private final TsiServletResponse response;
        private final User_ user;

        public ViewContext(TsiServletRequest request, TsiServletResponse response, User_ user) {
            this.request = request;
            this.response = response;
            this.user = user;
        }

        @Override
        public User_ user() {
            return user;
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

    /**
     * Answers the request of the context.
     */
    public final void generate(ViewContext context) throws IOException {
        this.context = context;
        generate();
    }

    public abstract void generate() throws IOException;

    public abstract int getVolumeIndex();
}
