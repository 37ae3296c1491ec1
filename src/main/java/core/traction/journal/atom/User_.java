package core.traction.journal.atom;

import com.bralatix.sdk.Context;
import com.bralatix.sdk.User;

import core.traction.journal.admin.EntityProfilePictureManager;

public abstract class User_ implements User {

	public abstract Context.SecurityManager createSecurityManager();

	public abstract EntityProfilePictureManager<? extends User_> getProfilePictureManager();

	/**
	 * The built-in visitor, owner and super users have negative ids and are not named accounts.
	 */
	public boolean isNamedAccount() {
		return getId() >= 0;
	}
}
