/*
 * Turns entry, project and user events into notification mail. Each notifyOf method wraps its
 * event in an EventContext and passes it to notifyListeners. notifyListeners walks the configured
 * SDK listeners, gathers the recipients of each listener that takes the event and hands each
 * recipient to mail(). mail() reads the SMTP host and port from the server settings. Only entry
 * events carry a source id; project and user events pass null.
 */
package core.traction.sdk.event;

import com.bralatix.sdk.Context;
import com.bralatix.sdk.Project;
import com.bralatix.sdk.TractionId;
import com.bralatix.sdk.User;
import com.bralatix.sdk.event.EventContext;
import com.bralatix.sdk.util.log.Debug;

import core.traction.journal.atom.User_;
import core.traction.journal.atom.data.ServerDataInterpreter;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import tsi.admin.ServerAdmin;
import tsi.config.ConfigurationManager;
import tsi.config.ListenerConfig;

/**
 * Sends the SDK listeners of an event a notification mail for each of their recipients with an
 * email address that the check lets through (a null check lets everyone through).
 */
final class Notifier_
{
    private Notifier_()
    {
    }

    static void notifyOfEntryEvent(Context context, User_ authorUser, String event, TractionId id,
                                   String url, NotifyConfirmationCheck check, Date date)
    {
        // The entry id becomes the event source, which recipient finders such as SdlNotifyUsers
        // use to find subscribers.
        notifyListeners(context, new EventContext(event, EventContext.SourceType.Entry, id), url, check);
    }

    static void notifyOfProjectEvent(Context context, User_ authorUser, String event,
                                     Project target, String url, NotifyConfirmationCheck check,
                                     Date date)
    {
        // The source is null, so a finder that looks up the source entry, as SdlNotifyUsers does,
        // adds no one.
        notifyListeners(context, new EventContext(event, EventContext.SourceType.Project, null), url, check);
    }

    static void notifyOfUserEvent(Context context, User_ authorUser, String event, User target,
                                  String url, NotifyConfirmationCheck check, Date date)
    {
        // As with project events, the source is null and the target user is not passed on.
        notifyListeners(context, new EventContext(event, EventContext.SourceType.User, null), url, check);
    }

    private static void notifyListeners(Context context, EventContext eventContext, String url,
                                        NotifyConfirmationCheck check)
    {
        for (ListenerConfig listener : ConfigurationManager.getEventListenerFactory().getListenerConfigs()) {
            // Listeners are matched on the event name, and a non-matching listener is skipped
            // before any recipient lookup.
            if (!listener.getEvents().contains(eventContext.getEvent())) {
                continue;
            }
            // The set holds each user once per listener, in the order added. A user found by two
            // matching listeners still gets two mails.
            Set<User> recipients = new LinkedHashSet<User>();
            listener.getNotifyUsers().addUsersToNotify(context, eventContext, recipients);
            for (User user : recipients) {
                // Users without an email address are dropped before the check runs. The cast
                // requires every recipient to be a User_.
                if (user.getEmail() != null && (check == null || check.shouldFireForUser((User_) user))) {
                    mail(user, eventContext.getEvent(), url);
                }
            }
        }
    }

    /**
     * Sends one notification mail through the SMTP server of the server properties; a failure is
     * logged.
     */
    private static void mail(User user, String event, String url)
    {
        // The host and port come from the server settings at each send. If the properties file
        // sets neither, the defaults give localhost on port 25.
        ServerDataInterpreter server = ServerAdmin.getServerDataInterpreter();
        Properties props = new Properties();
        props.put("mail.smtp.host", server.getSmtpHost());
        props.put("mail.smtp.port", String.valueOf(server.getSmtpPort()));
        try {
            MimeMessage message = new MimeMessage(Session.getInstance(props));
            // With no argument, the sender address comes from the session's mail properties or the
            // local address.
            message.setFrom();
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(user.getEmail()));
            message.setSubject(event);
            message.setText(url);
            // Sends synchronously, so the calling thread waits for each SMTP exchange in turn.
            Transport.send(message);
        }
        catch (MessagingException e) {
            // The error is logged and not rethrown, so one bad address or server failure does not
            // stop mail to the remaining recipients.
            Debug.logError(e, "Failed to mail " + user.getName() + " of " + event + " " + url);
        }
    }
}
