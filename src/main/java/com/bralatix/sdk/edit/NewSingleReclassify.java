package com.bralatix.sdk.edit;

import com.bralatix.sdk.AuthenticationException;
import com.bralatix.sdk.LabelName;
import com.bralatix.sdk.TractionId;

/**
 * A {@link NewRecord} for adding and removing labels on a single entry.
 */
public interface NewSingleReclassify extends NewRecord {
	/**
	 * Retrieve the ID of the entry this reclassification changes.
	 * 
	 * @return the entry ID
	 */
	public TractionId getEntryId();

	/**
	 * Add a label to this entry.
	 * 
	 * @param index
	 * @param label Label to add.
	 */
	public void add(int index, LabelName label) throws AuthenticationException;

	/**
	 * Remove a label from this entry.
	 * 
	 * @param index
	 * @param label Label to remove.
	 */
	public void remove(int index, LabelName label) throws AuthenticationException;

	/**
	 * Remove all instances of this label from this entry.
	 * 
	 * @param label Label to remove.
	 */
	public void removeAll(LabelName label) throws AuthenticationException;

	/**
	 * Get the labels added to this entry
	 * 
	 * @param index
	 */
	public LabelName[] getAddedLabels(int index);

	/**
	 * Get the labels removed from this entry
	 * 
	 * @param index
	 */
	public LabelName[] getRemovedLabels(int index);

	/**
	 * @return true if there are any label changes to perform
	 */
	public boolean hasChangesToPerform();
}
