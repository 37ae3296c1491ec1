/*
 * Adapts a user to the SDK context. Every user-facing accessor goes through user(), so a subclass
 * or forUser needs to supply only the user. The context is its own UserContext and keeps one
 * default journal request bound to itself. The journal is read from the Engine on each call.
 */
package tsi.sdk;

import com.bralatix.sdk.CJournalRequest;
import com.bralatix.sdk.Context;
import com.bralatix.sdk.Journal;

import core.traction.Engine;
import core.traction.journal.atom.TractionId_;
import core.traction.journal.atom.User_;
import core.traction.sdk.UserContext;

import java.util.Date;

/**
 * A {@link Context} that acts as its own {@link UserContext}. Subclasses give the user.
 */
public abstract class Context_ implements Context, UserContext {

    /**
     * @return a context of the user
     */
    public static Context_ forUser(User_ user) {
        // The anonymous subclass captures user, so user() returns that same object on every call.
        return new Context_() {
            @Override
            public User_ user() {
                return user;
            }
        };
    }

    /**
     * Made once per context, so every caller of getDefaultJournalRequest shares it; passing this
     * during field setup only stores the reference.
     */
    private final JournalRequest_ defaultRequest = new JournalRequest_(this);

    @Override
    public final User_ getUser() {
        return user();
    }

    public final UserContext getUserContext() {
        return this;
    }

    @Override
    public final SecurityManager getSecurityManager() {
        // Asks the user for a security manager on every call; nothing is cached here.
        return user().createSecurityManager();
    }

    @Override
    public final RapidSelector getRapidSelector() {
        return TractionId_::parse;
    }

    @Override
    public final Journal getJournal() {
        // Read from Engine.journal at each call, so it follows whichever journal was last
        // installed.
        return Engine.journal.getSdkJournal();
    }

    @Override
    public final CJournalRequest getDefaultJournalRequest() {
        return defaultRequest;
    }

    @Override
    public final CJournalRequest createCleanJournalRequest() {
        // Unlike the default request, this is a new one on each call.
        return new JournalRequest_(this);
    }

    @Override
    public Date getTodaysDate() {
        return new Date();
    }
}
