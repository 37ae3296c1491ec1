package core.traction.sdk;

import core.traction.journal.atom.User_;

/**
 * Acts as a given user, whoever made the current request.
 */
public final class OtherUserContext implements UserContext {

	public static OtherUserContext forUser(User_ user) {
		return new OtherUserContext(user);
	}

	private final User_ user;

	private OtherUserContext(User_ user) {
		this.user = user;
	}

	@Override
	public User_ user() {
		return user;
	}
}
