/*
 * Sets up and tears down the journal that SDK and admin tests run against. open points the
 * engine's configuration at the folder, writes the journal records, opens tsiDb, runs the startup
 * rebuild, then builds and installs the journal. as gives a context for a user looked up through
 * Engine.atoms, which the tests call only after open. close must follow each test to close the
 * database and return the engine to the no-journal admin factory.
 */
package tsi.sdk;

import core.traction.Engine;
import core.traction.journal.atom.User_;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import tsi.admin.NoJournalAdminFactory;
import tsi.tsiDb;

/**
 * A journal in a folder, made the engine's current one: projects Alpha, Beta and Gamma
 * (inactive); users ann (1) and bob (2); labels todo and urgent (Alpha) and done (Beta); entry 1
 * with versions 1.2 (erased) and 1.3, entry 4 in Beta.
 */
public final class TestJournal {

    public static Journal_ open(File dir) throws Exception {
        // Engine.config is static, so this mapping of every relative path into dir stays set after
        // close.
        Engine.config = p -> new File(dir, p);
        File j = new File(dir, "journal");
        j.mkdirs();
        // The records file is rewritten each time, so every open starts from these twelve records.
        Files.write(new File(j, tsiDb.RECORDS).toPath(), List.of(
            "type=project&id=0&name=Alpha&active=true",
            "type=project&id=1&name=Beta&active=true",
            "type=project&id=2&name=Gamma&active=false",
            "type=user&id=1&name=ann&read=0,2&post=0&reclassify=0&admin=2",
            "type=user&id=2&name=bob&read=1&reclassify=1",
            "type=label&id=10&project=0&name=todo",
            "type=label&id=11&project=0&name=urgent",
            "type=label&id=12&project=1&name=done",
            "type=entry&fqid=1&project=0&author=1&date=1000&labels=10&mentions=1",
            "type=entry&fqid=2&original=1&project=0&author=1&date=2000&erased=true",
            "type=entry&fqid=3&original=1&project=0&author=1&date=3000&labels=10&mentions=1,2",
            "type=entry&fqid=4&project=1&author=2&date=4000&labels=12"));
        tsiDb.open(j, false);
        tsiDb.incrementalRebuildOnStartup(null);
        Journal_ journal = new Journal_(j);
        journal.install();
        return journal;
    }

    public static Context_ as(User_ user) {
        return Context_.forUser(user);
    }

    public static Context_ as(int uid) {
        return as(Engine.atoms.getUser(uid));
    }

    public static void close() throws IOException {
        tsiDb.close();
        // This leaves Engine.admin as it is when no journal is open, which later tests may expect.
        Engine.admin = NoJournalAdminFactory.getInstance();
    }
}
