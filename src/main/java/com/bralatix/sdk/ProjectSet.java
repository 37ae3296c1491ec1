package com.bralatix.sdk;

import com.bralatix.sdk.iter.ProjectIterator;

/**
 * The projects of a journal, seen by one {@link Context}.
 */
public interface ProjectSet {
	public ProjectIterator getAll();

	public ProjectIterator getActive();

	public ProjectIterator getInactive();

	public ProjectIterator getCanAdminister();

	public ProjectIterator getCanRead();

	public ProjectIterator getCanPost();

	public ProjectIterator getCanReclassify();
}
