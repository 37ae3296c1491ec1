package tsi.admin;

/**
 * Manages the server properties of a TSI<i>db</i> server.
 */
public final class TsiDbServerManager {

    /**
     * @return whether the server properties file can be written
     */
    public final boolean canWriteServerProperties() {
	return ServerAdmin.getServerData().getFile().canWrite();
    }
}
