package com.bralatix.gwt.traction.client;

/**
 * A piece of content inside a view, such as a child view.
 */
public interface ViewContent {
}
