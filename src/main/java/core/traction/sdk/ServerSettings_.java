package core.traction.sdk;

import core.traction.journal.atom.data.ServerDataInterpreter;

/**
 * The server settings, as the SDK sees them.
 */
public final class ServerSettings_ {

    private ServerSettings_() {
    }

    public static ServerSettings_ forServerDataInterpreter(ServerDataInterpreter serverData) {
        return new ServerSettings_();
    }
}
