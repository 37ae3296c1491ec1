package core.traction.sdk.event;

import com.bralatix.sdk.Context;
import com.bralatix.sdk.TractionId;

/**
 * Keeps the subscriptions of users to entries.
 */
final class SubscriptionManager
{
    private SubscriptionManager()
    {
    }

    /**
     * Subscribes every user mentioned in the entry to it.
     */
    static void updateForMentions(Context context, TractionId id)
    {
        throw new UnsupportedOperationException("issue 6");
    }
}
