package com.bralatix.sdk.edit;

import com.bralatix.sdk.AuthenticationException;
import com.bralatix.sdk.TractionId;

import java.util.List;

/**
 * A {@link NewRecord} for adding, removing and changing labels on a set of
 * {@link TractionId target entries}.
 * 
 */
public interface NewMultiReclassify extends NewRecord {
	/**
	 * Add an entry for which to carry out operations.
	 * 
	 * @param targetId ID of the target entry
	 */
	public void addTarget(TractionId targetId) throws AuthenticationException;

	/**
	 * Add entries for which to carry out operations.
	 * 
	 * @param entries IDs of the target entries
	 */
	public void addTargets(TractionId[] entries) throws AuthenticationException;

	/**
	 * Add an entry for which to carry out operations.
	 * 
	 * @param target Target entry as a string
	 */
	public void addTarget(String target) throws AuthenticationException;

	/**
	 * Add a label to the target entries.
	 * 
	 * @param newLabel
	 */
	public void addLabel(String newLabel) throws AuthenticationException;

	/**
	 * Remove a label from the target entries.
	 * 
	 * @param existing
	 */
	public void removeLabel(String existing) throws AuthenticationException;

	/**
	 * Change an existing label on the target entries to the given labels.
	 * 
	 * @param existing Label to change.
	 * @param from Labels to change it to.
	 */
	public void changeLabel(String existing, List<String> from) throws AuthenticationException;

	/**
	 * Change an existing label on the target entries to the given label.
	 * 
	 * @param existing Label to change.
	 * @param to Label to change it to.
	 */
	public void changeLabel(String existing, String to) throws AuthenticationException;

	/**
	 * @return true if there are any operations to perform
	 */
	public boolean hasChangesToPerform();
}
