/*
 * Tests event notification mail on a TestJournal journal. Before each test, extra users,
 * subscriptions and listener settings files are written, and a GreenMail SMTP server starts on a
 * free port that the server data points at. Entry events go through the subscribed-users listener,
 * project and user creation go through a listener naming users 3 and 4, and three more listeners
 * defer to another listener by name. Each test reads the mail received, as recipient, subject and
 * body, and purges it before the next check.
 */
package core.traction.sdk.event;

import static org.junit.jupiter.api.Assertions.*;

import com.bralatix.sdk.Configuration;
import com.bralatix.sdk.Context;
import com.bralatix.sdk.User;
import com.bralatix.sdk.config.CacheType;
import com.bralatix.sdk.event.EventContext;
import com.bralatix.sdk.event.NotifyUsers;
import com.bralatix.sdk.props.NativeTypeConversion;
import com.bralatix.sdk.props.SimpleProperties;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import core.traction.Engine;
import core.traction.journal.atom.data.ServerData;
import core.traction.journal.event.EntryEventManager;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tsi.admin.ServerAdmin;
import tsi.config.ConfigurationManager;
import tsi.http.TestHome;
import tsi.sdk.Context_;
import tsi.sdk.TestJournal;
import tsi.tsiDb;
import tsi.view.URLgen;

/**
 * On the journal of {@link TestJournal}: cat (3) and eve (5) read Alpha, dan (4) reads only Beta;
 * cat is subscribed to entry 1, dan to Alpha.
 */
class EventsTest {

    /** Notifies the users whose ids its "users" property lists. */
    public static class Listed extends NotifyUsers {
        @Override
        public void addUsersToNotify(Context context, EventContext eventContext, Set<User> recipients) {
            // The users property is a comma-separated id list; each id must parse as an int and is
            // looked up as a user in the atoms.
            for (String id : SimpleProperties.loadString(getConfiguration(), "users").split(",")) {
                recipients.add(Engine.atoms.getUser(Integer.parseInt(id)));
            }
        }

        @Override
        public String getUsersDisplay() { return "Listed"; }

        @Override
        public boolean validateConfiguration(Configuration config, PrintWriter err) { return false; }
    }

    /**
     * dynamicPort binds a free port, which open writes into Traction.properties so that sent mail
     * reaches this server.
     */
    private final GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
    private Context_ ann;

    @BeforeEach
    void open(@TempDir File dir) throws Exception {
        TestJournal.open(dir);
        // User 4 reads project 1, while users 3 and 5 read project 0; user 3 subscribes to entry 1
        // and user 4 to project 0.
        for (String r : List.of("type=user&id=3&name=cat&email=cat@x.org&read=0",
                                "type=user&id=4&name=dan&email=dan@x.org&read=1",
                                "type=user&id=5&name=eve&email=eve@x.org&read=0",
                                "type=subscription&user=3&entry=1", "type=subscription&user=4&project=0")) {
            append(r);
        }
        // The other, lost and empty listeners share this class and differ only in the listener
        // they defer to: listed, a name with no settings file, and a blank value.
        String other = "notifyusers=" + OtherListenerNotifyUsers.class.getName();
        TestHome.write(new File(dir, "settings/subscribed.listener"),
            "notifyusers=" + NotifySubscribedUsers.class.getName(), "events=post, edit, before_erase");
        TestHome.write(new File(dir, "settings/listed.listener"),
            "notifyusers=" + Listed.class.getName(), "users=3,4", "events=project_create,user_create");
        TestHome.write(new File(dir, "settings/other.listener"), other, "notifyusers_other_listener=listed");
        TestHome.write(new File(dir, "settings/lost.listener"), other, "notifyusers_other_listener=nobody");
        TestHome.write(new File(dir, "settings/empty.listener"), other, "notifyusers_other_listener= ");
        // Resetting the configuration cache makes the listener files written above get read.
        ConfigurationManager.resetFactories(EnumSet.of(CacheType.CONFIGURATION));
        greenMail.start();
        File props = new File(dir, "Traction.properties");
        TestHome.write(props, "smtp_port=" + greenMail.getSmtp().getPort());
        // The server data must be set after the SMTP server has started, since the file it reads
        // carries that server's port.
        ServerAdmin.setServerData(new ServerData(props));
        ann = TestJournal.as(1);
    }

    @AfterEach
    void close() throws Exception {
        greenMail.stop();
        TestJournal.close();
    }

    private static void append(String record) throws Exception {
        Map<String, String> r = new HashMap<String, String>();
        NativeTypeConversion.string2map(record, r);
        tsiDb.append(r);
    }

    /** The mails received since the last call, as "to subject body". */
    private Set<String> mails() throws Exception {
        // Only the first recipient of each message is recorded, and the purge makes each call
        // return only what arrived since the previous call.
        Set<String> mails = new HashSet<String>();
        for (MimeMessage m : greenMail.getReceivedMessages()) {
            mails.add(m.getAllRecipients()[0] + " " + m.getSubject() + " " + GreenMailUtil.getBody(m));
        }
        greenMail.purgeEmailFromAllMailboxes();
        return mails;
    }

    @Test
    void entryEventsMailSubscribedAndMentionedReaders() throws Exception {
        List<String> seen = new ArrayList<String>();
        EntryEventManager.addListener((event, id, author, date) -> seen.add(event + " " + id + " " + author));

        // Entry 5 by user 1 mentions user 5, so the post mails only user 5 and subscribes user 5
        // to entry 5; user 3 subscribes only to entry 1, and user 4 cannot read project 0.
        append("type=entry&fqid=5&project=0&author=1&date=5000&mentions=5");
        EntryNotifier_.post.notify(ann, ann.user(), ann.getRapidSelector().parseTractionId("5"), new Date(5000), new URLgen());
        assertEquals(Set.of("eve@x.org post /traction?rec=5"), mails());
        assertTrue(tsiDb.Meta.getRecords("subscription").contains(Map.of("type", "subscription", "user", "5", "entry", "5")));

        // 5.7 mentions no one; cat, mentioned in the current 5.8 and the erased 5.6, is new since 5
        append("type=entry&fqid=6&original=5&project=0&erased=true&mentions=3");
        append("type=entry&fqid=7&original=5&project=0");
        append("type=entry&fqid=8&original=5&project=0&mentions=3");
        JournalEvents.fireEntryEvent(EntryNotifier_.edit, ann, ann.getRapidSelector().parseTractionId("5.7"));
        // The link names the version that was fired, rec=7, not the current version 5.8.
        assertEquals(Set.of("eve@x.org edit /traction?rec=7", "cat@x.org edit /traction?rec=7"), mails());

        EntryNotifier_.onBeforeEntryErased(ann, ann.getRapidSelector().parseTractionId("5"), true);
        // Only user 5 is mailed before the erase, and the link adds userid=1 and exact=true.
        assertEquals(Set.of("eve@x.org before_erase /traction?rec=5&userid=1&exact=true"), mails());
        // The entry listener heard all three events in order; only the edit names a version, 5.7.
        assertEquals(List.of("post 5 ann", "edit 5.7 ann", "before_erase 5 ann"), seen);

        assertSame(EntryNotifier_.beforeErase, EntryNotifier_.getInstance("before_erase"));
        // getInstance takes the event's underscore name exactly, so the camel-case spelling is
        // rejected.
        assertThrows(IllegalArgumentException.class, () -> EntryNotifier_.getInstance("beforeErase"));
    }

    @Test
    void projectAndUserEventsMailTheirListenersRecipients() throws Exception {
        ProjectNotifier_.createProject_.notifyInternal(ann, Engine.atoms.getProject(0));
        // Of the listed users 3 and 4, only user 3 reads project 0 and gets this mail, while the
        // creation of user 2 mails both.
        assertEquals(Set.of("cat@x.org project_create /traction?proj=Alpha"), mails());

        UserNotifier_.createUser_.notifyInternal(ann, Engine.atoms.getUser(2));
        assertEquals(Set.of("cat@x.org user_create /traction?user=bob", "dan@x.org user_create /traction?user=bob"), mails());
    }

    @Test
    void otherListenerNotifyUsers() {
        Set<User> recipients = new HashSet<User>();
        // This listener defers to listed, so it yields users 3 and 4 and takes over that
        // listener's display name.
        NotifyUsers other = ConfigurationManager.getEventListenerFactory().getListenerConfig("other").getNotifyUsers();
        other.addUsersToNotify(ann, null, recipients);
        assertEquals(Set.of(Engine.atoms.getUser(3), Engine.atoms.getUser(4)), recipients);
        assertEquals("Listed", other.getUsersDisplay());

        recipients.clear();
        NotifyUsers lost = ConfigurationManager.getEventListenerFactory().getListenerConfig("lost").getNotifyUsers();
        // Deferring to a name with no settings file adds no one and displays Unknown.
        lost.addUsersToNotify(ann, null, recipients);
        assertTrue(recipients.isEmpty());
        assertEquals("Unknown", lost.getUsersDisplay());

        // A blank value for the other listener leaves no listener config at all.
        assertNull(ConfigurationManager.getEventListenerFactory().getListenerConfig("empty"));
    }
}
