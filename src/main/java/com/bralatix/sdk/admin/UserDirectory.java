package com.bralatix.sdk.admin;

/**
 * A directory of users outside the journal.
 */
public interface UserDirectory {

    /**
     * @return true if this directory's settings turn WebDAV off.
     */
    boolean getDisableWebDAV();

    /**
     * Creates the principal that an encoding names.
     */
    Object createPrincipal(String encoding);
}
