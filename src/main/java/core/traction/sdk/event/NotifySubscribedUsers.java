/*
 * Decides who gets an entry notification. It combines subscription matching, delegated to an
 * SdlNotifyUsers instance, with users mentioned in the entry. For Entry-sourced events it first
 * refreshes mention subscriptions. For "edit" events it also adds users who are mentioned in the
 * edited version but were not mentioned in the nearest earlier version that was not erased.
 * Configuration calls are forwarded to the delegate, so its settings follow this listener's.
 */
package core.traction.sdk.event;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.bralatix.sdk.AuthenticationException;
import com.bralatix.sdk.CJournalRequest;
import com.bralatix.sdk.Configuration;
import com.bralatix.sdk.Context;
import com.bralatix.sdk.DraftNotVisibleException;
import com.bralatix.sdk.Entry;
import com.bralatix.sdk.JournalException;
import com.bralatix.sdk.TractionId;
import com.bralatix.sdk.User;
import com.bralatix.sdk.event.EventContext;
import com.bralatix.sdk.event.NotifyUsers;
import com.bralatix.sdk.util.log.Debug;

import java.io.PrintWriter;
import java.util.Set;

public final class NotifySubscribedUsers
    extends NotifyUsers
{
    /**
     * Does the subscription-based matching. Each instance owns its own delegate and keeps it
     * configured through setConfiguration.
     */
    private final SdlNotifyUsers sdlNotifyUsers = new SdlNotifyUsers();

    @Override
    public final void addUsersToNotify(Context context, EventContext eventContext,
                                       Set<User> recipients)
    {
        // Subscriptions are updated before the delegate runs. That way users who are mentioned for
        // the first time can already match as subscribers on this same event.
        subscribeMentionedUsers(context, eventContext);
        sdlNotifyUsers.addUsersToNotify(context, eventContext, recipients);
        addNewlyMentionedUsersInEdit(context, eventContext, recipients);
    }

    private final void subscribeMentionedUsers(Context context, EventContext eventContext)
    {
        // Always make sure that anyone who has been mentioned in this entry is subscribed to it (or still subscribed to it)
        if (eventContext.getSourceType() == EventContext.SourceType.Entry) {
            SubscriptionManager.updateForMentions(context, eventContext.getSource());
        }
    }

    /**
     * Adds only users. Nothing is removed from recipients, and non-Entry sources or events other
     * than "edit" leave it unchanged.
     */
    private final void addNewlyMentionedUsersInEdit(Context context, EventContext eventContext,
                                                    Set<User> recipients)
    {
        if (eventContext.getSourceType() == EventContext.SourceType.Entry &&
            "edit".equals(eventContext.getEvent())) {
            TractionId sourceId = eventContext.getSource();
            CJournalRequest jrequest = context.createCleanJournalRequest();
            try {
                // The source id names the edit, and getOriginal gives the id of the entry as a
                // whole.
                Entry currentVersion = context.getJournal().getEntry(sourceId.getOriginal(),
                                                                     jrequest);
                // Immutable copies give Sets.difference below stable inputs. For example, now
                // {A,B,C} against previous {A} adds B and C.
                Set<User> mentionedNow = ImmutableSet.copyOf(currentVersion.getMentionedUsers().getAll());
                Entry previousVersion = getPreviousNonErasedVersion(sourceId, currentVersion, jrequest);
                if (previousVersion == null) {
                    // If there is no previous non-erased version,  then we send an edit
                    // notification for the current version just as if it were a post
                    recipients.addAll(mentionedNow);
                } else {
                    Set<User> mentionedPrevious = ImmutableSet.copyOf(previousVersion.getMentionedUsers().getAll());

                    // n.b., +difference+ takes the first set minus all elements in second set,
                    // which is exactly what we want: all users mentioned in this new version,
                    // minus all users mentioned in the previous version.
                    recipients.addAll(Sets.difference(mentionedNow, mentionedPrevious));
                }
            }
            catch (AuthenticationException e) {
                Debug.logWarning(Debug.event, e, "Failed to load entry for edit " + sourceId +
                                 " to inspect mentions");
            }
            catch (DraftNotVisibleException e) {
                Debug.logWarning(Debug.event, e, "Failed to load entry for edit " + sourceId +
                                 " to inspect mentions");
            }
            catch (JournalException e) {
                Debug.logError(e, "Failed to load entry for edit " + sourceId +
                               " to inspect mentions");
            }
            catch (RuntimeException e) {
                Debug.logError(e, "Failed to load entry for edit " + sourceId +
                               " to inspect mentions");
            }
        }
    }

    /**
     * Returns the closest non-erased version older than the given edit, or null if there is none.
     * An earlier index in the edit history is treated as an older version.
     */
    private final Entry getPreviousNonErasedVersion(TractionId sourceEditId, Entry currentVersion,
                                                    CJournalRequest jrequest)
    {
        TractionId[] history = currentVersion.getEditHistory();
        int len = history.length, beforeCurrent = -1;
        // Searches from the newest end. For history [A,B,C] with source C, beforeCurrent becomes
        // 1, which points at B.
        for (int i = len - 1;  i >= 0;  --i) {
            if (sourceEditId.equals(history[i])) {
                beforeCurrent = i - 1;
                break;
            }
        }
        // If the source id is missing from the history, or is its first element, beforeCurrent is
        // -1 and there is no previous version.
        if (beforeCurrent < 0) {
            return null;
        }        
        
        for (int i = beforeCurrent;  i >= 0;  --i) {
            try {
                Entry version = jrequest.getContext().getJournal().getExactEntry(
                    history[i], jrequest);
                // Erased versions are skipped, so the comparison goes against the last version
                // that users could still see.
                if (version.wasErased()) {
                    continue;
                }
                return version;
            }
            catch (AuthenticationException e) {
                Debug.logWarning(Debug.event, e, "Failed to load exact version " +
                                 history[i] + " to find previous non-erased version of " +
                                 currentVersion);
            }
            catch (DraftNotVisibleException e) {
                Debug.logWarning(Debug.event, e, "Failed to load exact version " +
                                 history[i] + " to find previous non-erased version of " +
                                 currentVersion);
            }
            catch (JournalException e) {
                Debug.logError(e, "Failed to load exact version " +
                               history[i] + " to find previous non-erased version of " +
                               currentVersion);
            }
            catch (RuntimeException e) {
                Debug.logError(e, "Failed to load exact version " +
                               history[i] + " to find previous non-erased version of " +
                               currentVersion);
            }
        }

        // Reached when every earlier version is erased or failed to load. The caller then treats
        // all current mentions as new.
        return null;
    }

    // configuration handling delegates to the SDL class

    @Override
    public final boolean validateConfiguration(Configuration config, PrintWriter errorStream)
    {
        return sdlNotifyUsers.validateConfiguration(config, errorStream);
    }

    @Override
    public final void setConfiguration(Configuration config)
    {
        // Configures the base class first and the delegate second, so both share the same
        // configuration.
        super.setConfiguration(config);
        sdlNotifyUsers.setConfiguration(config);
    }

    @Override
    public final String getUsersDisplay()
    {
        // A fixed label that does not depend on configuration.
        return "Users who have matching subscriptions";
    }
}
