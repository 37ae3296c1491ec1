package core.traction.sdk;

import core.traction.journal.atom.data.ServerDataInterpreter;

/**
 * The server settings, as the SDK sees them.
 */
public final class ServerSettings_ {

    private final ServerDataInterpreter serverData;

    private ServerSettings_(ServerDataInterpreter serverData) {
        this.serverData = serverData;
    }

    public static ServerSettings_ forServerDataInterpreter(ServerDataInterpreter serverData) {
        return new ServerSettings_(serverData);
    }
}
