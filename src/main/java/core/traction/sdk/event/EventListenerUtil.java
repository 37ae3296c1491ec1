/*
 * Builds links to a project or user page from UrlBase.TRACTION. The name is URL-encoded as UTF-8
 * and passed as the proj or user query parameter.
 */
package core.traction.sdk.event;

import com.bralatix.sdk.Context;
import com.bralatix.sdk.Project;
import com.bralatix.sdk.User;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import tsi.constants.UrlBase;

/**
 * The URLs that project and user events carry.
 */
final class EventListenerUtil
{
    private EventListenerUtil()
    {
    }

    static String getUrlForProject(Context context, Project project)
    {
        // Encoding turns spaces into + and escapes &, so the project "A & B" gives
        // "?proj=A+%26+B".
        return UrlBase.TRACTION + "?proj=" + URLEncoder.encode(project.getName(), StandardCharsets.UTF_8);
    }

    static String getUrlForUser(Context context, User user)
    {
        return UrlBase.TRACTION + "?user=" + URLEncoder.encode(user.getName(), StandardCharsets.UTF_8);
    }
}
