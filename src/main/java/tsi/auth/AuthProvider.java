package tsi.auth;

import com.bralatix.sdk.admin.UserDirectory;

import java.util.concurrent.atomic.AtomicLong;

import tsi.http.TsiServletRequest;

/**
 * Signs users in with HTTP Basic against the users of the current journal. A request without
 * credentials is the visitor. No outside {@link UserDirectory} is used.
 */
public final class AuthProvider {

    private static final AtomicLong serviceCalls = new AtomicLong();

    AuthProvider() {
    }

    /**
     * @return true: a request without credentials signs in as the visitor.
     */
    public boolean allowVisitor(TsiServletRequest req) {
        return true;
    }

    /**
     * @return the outside user directory in use, null since there is none.
     */
    public static UserDirectory getCurrentUserDirectory() {
        return null;
    }

    public static UserDirectory getDefaultUserDirectoryForPrincipalCreation() {
        throw new UnsupportedOperationException("issue 5");
    }

    /**
     * Resets the count of calls to the authentication service.
     */
    public static void resetServiceCallStatistics() {
        serviceCalls.set(0);
    }
}
