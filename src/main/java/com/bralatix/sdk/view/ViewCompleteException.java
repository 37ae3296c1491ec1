package com.bralatix.sdk.view;

/**
 * Ends the generation of a view whose response is already complete.
 */
public class ViewCompleteException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
