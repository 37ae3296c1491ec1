package core.traction.sdk;

import core.traction.journal.atom.User_;

/**
 * The user on whose behalf something is done.
 */
public interface UserContext {
	public User_ user();
}
