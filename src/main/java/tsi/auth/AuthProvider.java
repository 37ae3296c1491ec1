package tsi.auth;

import com.bralatix.sdk.admin.UserDirectory;

import core.traction.Engine;
import core.traction.journal.atom.User_;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import tsi.atom.TsiDbAtomFactory;
import tsi.http.TsiServletRequest;

/**
 * Signs users in with HTTP Basic against the users of the current journal. A request without
 * credentials is the visitor. No outside {@link UserDirectory} is used.
 */
public final class AuthProvider {

    private static final AtomicLong serviceCalls = new AtomicLong();

    private static final UserDirectory JOURNAL_USERS = new JournalUsers();

    /**
     * The users of the current journal; a principal's encoding is a user's name.
     */
    private static final class JournalUsers implements UserDirectory {

        @Override
        public boolean getDisableWebDAV() {
            return false;
        }

        /**
         * @return the user whose name is the encoding, null if there is none
         */
        @Override
        public Object createPrincipal(String encoding) {
            for (Map<String, String> r : TsiDbAtomFactory.records("user")) {
                if (encoding.equals(r.get("name"))) {
                    return Engine.atoms.getUser(Integer.parseInt(r.get("id")));
                }
            }
            return null;
        }
    }

    AuthProvider() {
    }

    /**
     * @return true: a request without credentials signs in as the visitor.
     */
    public boolean allowVisitor(TsiServletRequest req) {
        return true;
    }

    /**
     * @return the user whose name and password the request's HTTP Basic credentials give, the
     *         visitor without credentials, null if no user has them.
     */
    public User_ authenticate(TsiServletRequest req) {
        serviceCalls.incrementAndGet();
        String auth = req.getHeader("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return Engine.atoms.getVisitorUser();
        }
        String[] login = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        for (Map<String, String> r : TsiDbAtomFactory.records("user")) {
            if (login.length == 2 && login[0].equals(r.get("name")) && login[1].equals(r.get("password"))) {
                return Engine.atoms.getUser(Integer.parseInt(r.get("id")));
            }
        }
        return null;
    }

    /**
     * @return the outside user directory in use, null since there is none.
     */
    public static UserDirectory getCurrentUserDirectory() {
        return null;
    }

    /**
     * @return the directory that creates principals: the users of the current journal.
     */
    public static UserDirectory getDefaultUserDirectoryForPrincipalCreation() {
        return JOURNAL_USERS;
    }

    /**
     * Resets the count of calls to the authentication service.
     */
    public static void resetServiceCallStatistics() {
        serviceCalls.set(0);
    }
}
