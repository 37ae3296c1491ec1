/*
 * A named label together with the project it belongs to.
 */
package com.bralatix.sdk;

public interface LabelName {
	public String getName();

	public Project getProject();
}
