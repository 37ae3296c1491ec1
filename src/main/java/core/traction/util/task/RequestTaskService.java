package core.traction.util.task;

import com.bralatix.sdk.Context;

import core.traction.journal.atom.User_;

import java.util.function.Consumer;

import tsi.sdk.Context_;

/**
 * Runs tasks outside of the request that asked for them.
 */
public final class RequestTaskService {

    private RequestTaskService() {
    }

    /**
     * Runs the task in a new thread with the given name, in a context of the given user. whenDone
     * and wait are ignored.
     */
    public static void enqueueInSeparateThreadAsUser(User_ user, String name, Consumer<Context> task,
            Runnable whenDone, boolean wait) {
        Context context = Context_.forUser(user);
        new Thread(() -> task.accept(context), name).start();
    }
}
