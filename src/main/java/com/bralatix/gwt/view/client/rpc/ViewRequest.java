package com.bralatix.gwt.view.client.rpc;

public class ViewRequest {

    private final boolean navigate;

    public ViewRequest(boolean navigate) {
        this.navigate = navigate;
    }

    /**
     * True when the view is shown because the user moved to it.
     */
    public boolean isNavigate() {
        return navigate;
    }

}
