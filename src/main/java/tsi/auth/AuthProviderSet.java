package tsi.auth;

/**
 * The authentication providers of the server: one, HTTP Basic against the journal's users.
 */
public final class AuthProviderSet {

    private static final AuthProvider current = new AuthProvider();

    private AuthProviderSet() {
    }

    public static AuthProvider getCurrentProvider() {
        return current;
    }
}
