/*
 * Checks the view servlet on the TestHome repository and journal. It covers the Slide check report
 * in its default and content modes, its refusal for visitors, non-administrators and wrong
 * passwords, and the project list printed for a user. A fresh home is booted before each test and
 * tsiDb is closed after it.
 */
package tsi.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tsi.tsiDb;

class ViewServletTest {

    private final ViewServlet servlet = new ViewServlet();

    @BeforeEach
    void boot(@TempDir File home) throws Exception {
        TestHome.boot(home, "current_journal=journal");
    }

    @AfterEach
    void close() throws Exception {
        tsiDb.close();
    }

    @Test
    void checkslideReportsToTheAdministratorOnly() throws Exception {
        // The default check compares only presence and length. long.txt (7 bytes against 3) and
        // missing.txt count as problems, while changed.txt passes because its length matches.
        assertEquals("long.txt: length 7, descriptor says 3\nmissing.txt: missing\nChecked 4 files: 2 problems.\n",
            TestHome.get(servlet, "admin:a", "type", "checkslide").body.toString());
        // Content mode also compares MD5 sums, which adds changed.txt and raises the count to 3.
        String content = TestHome.get(servlet, "admin:a", "type", "checkslide", "mode", "content").body.toString();
        assertTrue(content.matches("changed.txt: md5 \\w+, descriptor says \\w+\nlong.txt: length 7, descriptor says 3\n"
            + "missing.txt: missing\nChecked 4 files: 3 problems.\n"), content);

        TestHome.Answer visitor = TestHome.get(servlet, null, "type", "checkslide");
        assertEquals(401, visitor.status);
        // A visitor gets 401 with a Basic challenge. pat, who is not a server administrator, and a
        // wrong password get 401 as well.
        assertEquals("Basic realm=\"Traction\"", visitor.challenge);
        assertEquals(401, TestHome.get(servlet, "pat:p", "type", "checkslide").status);
        assertEquals(401, TestHome.get(servlet, "pat:wrong", "type", "checkslide").status);
    }

    @Test
    void viewtestPrintsTheProjectsOfTheUser() throws Exception {
        String out = TestHome.get(servlet, "pat:p", "type", "viewtest", "test", "ProjectSetTest").body.toString();
        // pat has read=0 and post=0, so Alpha is the only project in both lists.
        assertTrue(out.contains("\nCanRead: Alpha\nCanPost: Alpha\n"), out);
    }
}
