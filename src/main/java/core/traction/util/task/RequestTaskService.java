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
     * Runs the task in a new thread with the given name, in a context of the given user, then runs
     * whenDone if it is not null. With wait, returns only after both have run.
     */
    public static void enqueueInSeparateThreadAsUser(User_ user, String name, Consumer<Context> task,
            Runnable whenDone, boolean wait) {
        Context context = new Context_() {
            @Override
            public User_ user() {
                return user;
            }
        };
        Thread thread = new Thread(() -> {
            try {
                task.accept(context);
            } finally {
                if (whenDone != null) {
                    whenDone.run();
                }
            }
        }, name);
        thread.start();
        if (wait) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
