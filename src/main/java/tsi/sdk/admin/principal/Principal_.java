package tsi.sdk.admin.principal;

import core.traction.journal.admin.EntityProfilePictureManager;

/**
 * A principal of a user directory.
 */
public interface Principal_ {

  public EntityProfilePictureManager<? extends Principal_> getProfilePictureManager();

}
