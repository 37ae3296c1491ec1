package com.bralatix.sdk;

import com.bralatix.sdk.edit.NewSingleReclassify;

import java.util.Set;

/**
 * One version of a journal entry.
 */
public interface Entry {
	public interface UserSet {
		public Set<User> getAll();
	}

	public UserSet getMentionedUsers();

	/**
	 * @return the IDs of every version of this entry, oldest first
	 */
	public TractionId[] getEditHistory();

	public boolean wasErased();

	public LabelName[] getLabels();

	public NewSingleReclassify createNewSingleReclassify();
}
