/*
 * Holds one notifier per project event name, created by the static constants during class
 * initialization, and sends project events to SDK listeners. Each notification is stamped with the
 * current time and carries the project URL. It also carries a ProjectPermissionsCheck, so that
 * listeners only fire for users who can access the project.
 */
package core.traction.sdk.event;

import com.bralatix.sdk.Context;
import com.bralatix.sdk.Project;
import com.bralatix.sdk.event.ProjectNotifier;

import core.traction.journal.atom.User_;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import tsi.sdk.Context_;

public final class ProjectNotifier_ extends ProjectNotifier
{
    /**
     * A plain HashMap. It is written only by the static constants during class initialization and
     * is only read afterwards.
     */
    private static final Map<String, ProjectNotifier_> eventName2notifier = new HashMap<String, ProjectNotifier_>();

    private static final ProjectNotifier_ getOrCreateInstance(String eventName)
    {
        ProjectNotifier_ instance = eventName2notifier.get(eventName);
        if (instance != null) return instance;
        instance = new ProjectNotifier_(eventName);
        eventName2notifier.put(eventName, instance);
        return instance;
    }

    /**
     * Only the four project event names registered below resolve; any other name throws.
     */
    public static final ProjectNotifier_ getInstance(String eventName)
    {
        ProjectNotifier_ instance = eventName2notifier.get(eventName);
        if (instance != null) return instance;

        throw new IllegalArgumentException("No such project event type as " + eventName + ".");
    }

    public final static ProjectNotifier_ createProject_      = getOrCreateInstance("project_create");
    public final static ProjectNotifier_ editProjectSettings_ = getOrCreateInstance("project_edit_settings");
    public final static ProjectNotifier_ editProjectName_    = getOrCreateInstance("project_edit_name");
    public final static ProjectNotifier_ toggleProjectActive_ = getOrCreateInstance("project_toggle_active");

    private ProjectNotifier_(String event)
    {
        super(event);
    }

    /**
     * The date is always the time of the call, unlike entry events, which use the entry's own
     * date.
     */
    private final void notify(Context context, User_ authorUser, Project target) {
        Notifier_.notifyOfProjectEvent(context, authorUser, this.event, target,
                                  EventListenerUtil.getUrlForProject(context, target),
                                  new ProjectPermissionsCheck(this.event, target),
                                  new Date());
    }

    /**
     * Uses the context's current user as the author of the event.
     */
    final void notifyInternal(Context_ ctx, Project target)
    {
        notify(ctx, ctx.user(), target);
    }
}
