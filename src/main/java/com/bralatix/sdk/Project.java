/*
 * A project, known by its int ID and its name.
 */
package com.bralatix.sdk;

public interface Project {
	public int getId();

	public String getName();
}
