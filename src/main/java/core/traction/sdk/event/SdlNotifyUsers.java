package core.traction.sdk.event;

import com.bralatix.sdk.Configuration;
import com.bralatix.sdk.ConfiguredElement;
import com.bralatix.sdk.Context;
import com.bralatix.sdk.User;
import com.bralatix.sdk.event.EventContext;

import java.io.PrintWriter;
import java.util.Set;

/**
 * Recipients are the users subscribed to the entry or to its project.
 */
final class SdlNotifyUsers
    extends ConfiguredElement
{
    void addUsersToNotify(Context context, EventContext eventContext, Set<User> recipients)
    {
        throw new UnsupportedOperationException("issue 6");
    }

    /**
     * Reads no property, so refuses no configuration.
     */
    @Override
    public boolean validateConfiguration(Configuration config, PrintWriter err)
    {
        return false;
    }
}
