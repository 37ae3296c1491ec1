/*
 * Extends the SDK project with checks for validity, activity and whether a user may see it.
 */
package core.traction.journal.atom;

import com.bralatix.sdk.Project;

import core.traction.sdk.UserContext;

public abstract class Project_ implements Project {

	public abstract boolean isValid();

	public abstract boolean isActive();

	public abstract boolean userCanSee(UserContext userContext);
}
