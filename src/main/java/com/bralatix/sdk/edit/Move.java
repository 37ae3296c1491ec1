package com.bralatix.sdk.edit;

import com.google.common.annotations.Beta;
import com.bralatix.sdk.AuthenticationException;
import com.bralatix.sdk.JournalOperation;
import com.bralatix.sdk.LicenseException;
import com.bralatix.sdk.MessageException;
import com.bralatix.sdk.Project;
import com.bralatix.sdk.TractionId;

import java.util.Set;

/**
 * An operation for moving a set of {@link TractionId entry IDs} to another
 * {@link Project}.
 * 
 */
@Beta
public interface Move extends JournalOperation<MoveResult, SubmitException> {
	/**
	 * @return the IDs of the entries to move
	 */
	public Set<TractionId> getEntriesToMove();

	/**
	 * @return the project to move the entries to
	 */
	public Project getDestination();

	/**
	 * Narrows the generic submit to return a MoveResult and lists the specific exceptions.
	 */
	@Override
	public MoveResult submit() throws AuthenticationException, SubmitException, LicenseException, MessageException;
}
