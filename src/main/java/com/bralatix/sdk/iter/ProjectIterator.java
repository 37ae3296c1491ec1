/*
 * Steps through projects one at a time with hasNext and nextProject.
 */
package com.bralatix.sdk.iter;

import com.bralatix.sdk.Project;

public interface ProjectIterator {
	public boolean hasNext();

	public Project nextProject();
}
