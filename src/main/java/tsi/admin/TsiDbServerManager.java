package tsi.admin;

/**
 * Manages the server properties of a TSI<i>db</i> server.
 */
public final class TsiDbServerManager {

    public final boolean canWriteServerProperties() {
	throw new UnsupportedOperationException("issue 4");
    }
}
