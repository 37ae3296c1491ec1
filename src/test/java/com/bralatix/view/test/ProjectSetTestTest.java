/*
 * Runs ProjectSetTest as user 1 on the TestJournal data, writing into a byte buffer, and compares
 * the whole output: one line per project subset, each naming its projects separated by spaces.
 */
package com.bralatix.view.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bralatix.sdk.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tsi.io.TsiOutputStream;
import tsi.sdk.TestJournal;

class ProjectSetTestTest {

    @AfterEach
    void close() throws Exception {
        TestJournal.close();
    }

    @Test
    void printsTheProjectSubsetsOfTheUser(@TempDir File dir) throws Exception {
        TestJournal.open(dir);
        Context ann = TestJournal.as(1);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ProjectSetTest test = new ProjectSetTest();
        // init has to come before run; it supplies the output stream, the context and the journal
        // that run reads.
        test.init(new TsiOutputStream(bytes), ann, ann.getJournal());
        test.run();
        assertEquals("All: Alpha Beta Gamma\nActive: Alpha Beta\nInactive: Gamma\nCanAdminister: Gamma\n"
            + "CanRead: Alpha Gamma\nCanPost: Alpha\nCanReclassify: Alpha\n", bytes.toString(StandardCharsets.UTF_8));
    }
}
