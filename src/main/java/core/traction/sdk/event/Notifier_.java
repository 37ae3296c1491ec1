package core.traction.sdk.event;

import com.bralatix.sdk.Context;
import com.bralatix.sdk.Project;
import com.bralatix.sdk.TractionId;
import com.bralatix.sdk.User;

import core.traction.journal.atom.User_;

import java.util.Date;

/**
 * Sends the SDK listeners of an event a notification mail for each of their recipients that the
 * check lets through (a null check lets everyone through).
 */
final class Notifier_
{
    private Notifier_()
    {
    }

    static void notifyOfEntryEvent(Context context, User_ authorUser, String event, TractionId id,
                                   String url, NotifyConfirmationCheck check, Date date)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void notifyOfProjectEvent(Context context, User_ authorUser, String event,
                                     Project target, String url, NotifyConfirmationCheck check,
                                     Date date)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    static void notifyOfUserEvent(Context context, User_ authorUser, String event, User target,
                                  String url, NotifyConfirmationCheck check, Date date)
    {
        throw new UnsupportedOperationException("issue 6");
    }
}
