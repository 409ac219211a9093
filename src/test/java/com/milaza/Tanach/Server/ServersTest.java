/*
 * Serves the built Tanach/Tanach folder as a web application through an embedded Jetty, then
 * queries Server.txt and Server.html over HTTP. The server, base URL and folder are static and
 * shared: start runs once before all tests, and stop runs after them. The tests check content
 * types, verse lines, source cells and error-page messages. The last test runs the TextServer and
 * HTMLServer mains in the same folder and reads the example files they write.
 */
package com.milaza.Tanach.Server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milaza.Scratch;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The web application at Tanach/Tanach, served by an embedded Jetty on a free loopback port. */
public class ServersTest {
    /**
     * Set by start and used by every test, so get works only after start has completed.
     */
    static Server server;
    static String base;
    static Path d;

    @BeforeAll
    static void start() throws Exception {
        // Built first, so the marked books the servlets read exist before the server starts.
        d = Scratch.built();
        server = new Server();
        ServerConnector c = new ServerConnector(server);
        c.setHost("127.0.0.1");
        server.addConnector(c);
        WebAppContext app = new WebAppContext(d.resolve("Tanach/Tanach").toString(), "/");
        // Parent-first loading makes the web app use the classes on the test class path.
        app.setParentLoaderPriority(true);
        server.setHandler(app);
        server.start();
        base = "http://localhost:" + c.getLocalPort() + "/";
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    static String[] get(String query) throws Exception {
        // No status is checked, because getInputStream throws on an error status. The error pages
        // tested later must therefore come back with a success status.
        HttpURLConnection h = (HttpURLConnection) new URL(base + query).openConnection();
        return new String[] { h.getContentType(), new String(h.getInputStream().readAllBytes(), StandardCharsets.UTF_8) };
    }

    @Test
    public void textServerAnswersTheVerses() throws Exception {
        String[] r = get("Server.txt?content=Genesis%201:1-1:2");
        // Lowercasing and removing spaces lets "text/plain; charset=UTF-8" and similar spellings
        // compare equal.
        assertEquals("text/plain;charset=utf-8", r[0].toLowerCase().replace(" ", ""));
        // The three lines are a heading followed by verses 1:1 and 1:2, each starting with its
        // chapter:verse label.
        String[] lines = r[1].split("\n");
        assertEquals(3, lines.length, r[1]);
        assertTrue(lines[1].startsWith("1:1 \u05D1\u05BC\u05B0\u05E8\u05B5\u05D0\u05E9\u05C1\u05B4\u0596\u05D9\u05EA "), r[1]);
        assertTrue(lines[2].startsWith("1:2 "), r[1]);
        // The abbreviation with a star must return the whole of Psalms, labelled with the full
        // name and the range 1:1-1:2.
        String psalms = get("Server.txt?content=ps%20*")[1];
        assertTrue(psalms.startsWith("Psalms 1:1-1:2\n1:1 ") && psalms.contains("\n1:2 "), psalms);
        // "2:1-1" is the single verse 2:1. The reply shows the k text WLC2XMLTest reads in
        // parentheses, followed by the q text in square brackets.
        assertTrue(get("Server.txt?content=Gen%202:1-1")[1].contains("(\u05D4\u05D5\u05D0) [\u05D4\u05B4\u05A3\u05D9\u05D0]"));
    }

    @Test
    public void htmlServerShowsTitlesAndSources() throws Exception {
        // t1 becomes the h1 heading and dh=1 adds a source cell to each verse row.
        String[] r = get("Server.html?content=Genesis%201:1-2:1&t1=Beginnings&dh=1");
        assertTrue(r[0].startsWith("text/html"), r[0]);
        String page = r[1];
        assertTrue(page.contains("<h1>Beginnings</h1>"), page);
        // Splitting on the cell marker gives one more piece than there are cells; the range holds
        // four verses.
        assertEquals(5, page.split("<td class=\"source\">").length - 1, page); // 2:1 stands twice: J, then E
        assertTrue(page.contains("<td class=\"source\">J</td>") && page.contains("<td class=\"source\">E</td>"), page);
        assertTrue(page.contains("<td class=\"label\">1:2</td>"), page);
    }

    @Test
    public void badRequestsAnswerTheErrorPage() throws Exception {
        // The cases are a citation with no verse, an unknown book (echoed in lowercase), a
        // parameter Server.txt does not accept, a chapter the book lacks, a range end past the
        // last verse, and no content at all.
        String[][] cases = { { "Server.txt?content=Genesis%201", "The text citation, \"Genesis 1\", has an incorrect format." },
                { "Server.txt?content=Maccabees%201:1-2", "The given book name, \"maccabees\", isn't in the Tanach." },
                { "Server.txt?content=Genesis%201:1-2&t1=x", "The parameter \"t1\" isn't valid for Server.txt." },
                { "Server.html?content=Genesis%203:1-3:2", "The verse 3:1 isn't in Genesis.DH.xml." },
                { "Server.html?content=Genesis%201:3-1:9", "The verse 1:9 isn't in Genesis.DH.xml." },
                { "Server.html?t1=x", "No text citation was given in the content parameter." } };
        for (String[] c : cases) {
            String[] r = get(c[0]);
            // Server.txt errors are also answered with the HTML error page.
            assertTrue(r[0].startsWith("text/html"), c[0]);
            assertTrue(r[1].contains("<p class=\"message\">" + c[1] + "</p>"), r[1]);
        }
    }

    @Test
    public void mainsWriteTheirExamples() throws Exception {
        // Each main runs in its own JVM with the built folder as working directory, so the example
        // files land under that folder's project directories.
        assertTrue(Scratch.run(d, "com.milaza.Tanach.TextServer.TextServerMain").contains("TextServer: Normal end."));
        assertTrue(Scratch.read(d, "TextServer/project/TextServerOutputExample.txt").startsWith("Genesis 1:1-1:3\n1:1 "));
        Scratch.run(d, "com.milaza.Tanach.HTMLServer.HTMLServerMain");
        assertTrue(Scratch.read(d, "Server/project/HTMLServerOutputExample.html").contains("<td class=\"label\">1:3</td>"));
    }
}
