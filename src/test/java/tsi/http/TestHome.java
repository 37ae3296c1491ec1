/*
 * Test support that boots a server home from a settings list and a fixed journal and file
 * repository, then sends GET requests straight into servlets. boot writes the server properties,
 * the journal records and the Slide metadata and content files, then starts the server through
 * BootListener.boot. get builds proxy request and response objects and calls the servlet's service
 * method. The outcome is collected in an Answer: the error status, the last header value set, and
 * everything written to the body.
 */
package tsi.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import tsi.tsiDb;

/**
 * Boots a home with the given settings, a journal (projects Alpha and Beta, inactive; users admin,
 * a server administrator, and pat; an entry in two versions) and a repository of four files.
 */
public final class TestHome {

    public static void boot(File home, String... settings) throws Exception {
        File journal = new File(home, "journal");
        // Files.write truncates an existing file, so booting the same home again leaves only the
        // new settings in the server properties.
        write(new File(home, BootListener.SERVER_PROPERTIES), settings);
        write(new File(journal, tsiDb.RECORDS), "type=project&id=0&name=Alpha&active=true",
            "type=project&id=1&name=Beta&active=false",
            "type=user&id=1&name=admin&password=a&serveradmin=true&read=0,1&admin=0,1",
            "type=user&id=2&name=pat&password=p&read=0&post=0",
            "type=entry&fqid=1&project=0&author=1&date=1000&text=one",
            "type=entry&fqid=2&original=1&project=0&author=2&date=2000&mentions=1&text=two");
        // Files.write ends each line with the system line separator. Where that is "\n", ok.txt
        // holds the 3 bytes "ok\n" and matches both length and MD5. long.txt holds 7 bytes.
        // changed.txt has the right length but a different MD5. missing.txt has metadata but no
        // content.
        String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest("ok\n".getBytes()));
        for (String[] f : new String[][] {{"ok.txt", "ok"}, {"long.txt", "longer"}, {"changed.txt", "no"}, {"missing.txt"}}) {
            write(new File(journal, "slide/metadata/" + f[0]), "length=3", "md5=" + md5);
            if (f.length > 1) {
                write(new File(journal, "slide/content/" + f[0]), f[1]);
            }
        }
        BootListener.boot(home);
    }

    public static void write(File file, String... lines) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), List.of(lines));
    }

    /**
     * status stays 200 unless sendError is called. challenge holds the value of the last setHeader
     * call, whatever the header name. body collects the output of both the writer and the stream.
     */
    public static final class Answer {
        public int status = 200;
        public String challenge;
        public final ByteArrayOutputStream body = new ByteArrayOutputStream();
    }

    /**
     * GETs from the servlet with the parameters (name, value, ...), signed in as login
     * ("name:password") if it is not null.
     */
    public static Answer get(HttpServlet servlet, String login, String... params) throws Exception {
        Answer a = new Answer();
        Map<String, String> p = new HashMap<String, String>();
        // Parameters are read in name and value pairs. An odd count makes the last name fail with
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            p.put(params[i], params[i + 1]);
        }
        // The writer and the stream below both feed the same body. The PrintWriter buffers, so the
        // flush after service is needed before the body is read.
        PrintWriter writer = new PrintWriter(a.body);
        ServletOutputStream out = new ServletOutputStream() {
            public boolean isReady() {
                return true;
            }

            public void setWriteListener(WriteListener l) {
            }

            public void write(int b) {
                a.body.write(b);
            }
        };
        // HttpServlet.service dispatches on getMethod, so "GET" reaches doGet. getHeader answers
        // with Basic credentials for any header name when login is set. Other calls return null,
        // which a proxy cannot turn into a primitive result.
        servlet.service(proxy(HttpServletRequest.class, (o, m, args) -> switch (m.getName()) {
            case "getMethod" -> "GET";
            case "getParameter" -> p.get(args[0]);
            case "getHeader" -> login == null ? null : "Basic " + Base64.getEncoder().encodeToString(login.getBytes());
            default -> null;
        }), proxy(HttpServletResponse.class, (o, m, args) -> switch (m.getName()) {
            // args[0] is the status code in both sendError overloads.
            case "sendError" -> a.status = (Integer) args[0];
            case "setHeader" -> a.challenge = (String) args[1];
            case "getWriter" -> writer;
            case "getOutputStream" -> out;
            default -> null;
        }));
        writer.flush();
        return a;
    }

    private static <T> T proxy(Class<T> type, InvocationHandler h) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, h));
    }
}
