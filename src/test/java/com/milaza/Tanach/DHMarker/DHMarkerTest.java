/*
 * Checks DHMarker by running it in a scratch folder and reading back the XML it writes through
 * ReadBook, ReadXML and XPath queries. The first test uses the shared built folder and expects
 * every Torah verse to get an s attribute, eight single-source files and a combined Torah.xml. The
 * second test edits the Genesis specification in a fresh folder and expects a gap and an unknown
 * source to be reported while the run still ends normally. The third test builds Excerpt objects
 * directly to check how range text is parsed.
 */
package com.milaza.Tanach.DHMarker;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milaza.Scratch;
import com.milaza.Tanach.DHMarker.IO.ReadBook;
import com.milaza.Tanach.DHMarker.IO.ReadXML;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

public class DHMarkerTest {

    @Test
    public void marksTheTorahAndWritesTheSingleSourceTorahs() throws Exception {
        // Scratch.built runs WLC2XML and DHMarker once per JVM, so this folder is shared with
        // other test classes and must not be changed here.
        Path d = Scratch.built();
        for (String b : new String[] { "Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy" }) {
            ReadBook marked = new ReadBook(d.resolve("Tanach/Tanach/Books/" + b + ".DH.xml").toString());
            // The verse count with and without the [@s] filter must match, so no verse is left
            // unmarked; the book name is the failure message.
            assertEquals(marked.getTags("/Tanach/tanach/book/c/v").length,
                    marked.getTags("/Tanach/tanach/book/c/v[@s]").length, b);
        }
        ReadXML genesis = new ReadXML(d.resolve("Tanach/Tanach/Books/Genesis.DH.xml").toString());
        // Six values are expected, one more than the five verses WLC2XMLTest counts in Genesis, so
        // one verse appears twice in the marked file under different sources.
        assertArrayEquals(new String[] { "P", "P", "P", "J", "E", "J" }, attributes(genesis, "/Tanach/tanach/book/c/v/@s"));

        // Each file, including the combined D forms, must parse with Tanach as its root element;
        // the source name labels a failure.
        for (String s : new String[] { "J", "E", "P", "D", "D12", "Dtn", "D1", "D2" })
            assertEquals("Tanach", new ReadXML(d.resolve("Tanach/Tanach/DH/Torah.DH." + s + ".xml").toString())
                    .getTag("/*"), s);
        ReadXML j = new ReadXML(d.resolve("Tanach/Tanach/DH/Torah.DH.J.xml").toString());
        // The trailing * selects every child element of the verse, not only w, so the count of
        // seven covers all of them.
        String[] words = j.getTextContents("/Tanach/tanach/book[1]/c[@n='2']/v[@n='1']/*");
        assertEquals(7, words.length);
        assertEquals("\u05D4\u05D5\u05D0", words[1]);
        // Past the second word, the last four children are each a single dot.
        assertArrayEquals(new String[] { ".", ".", ".", "." }, java.util.Arrays.copyOfRange(words, 3, 7));
        // Chapter 1 has no J verse, so the J file is expected to leave the chapter out rather than
        // keep an empty one.
        assertEquals(0, j.getTags("/Tanach/tanach/book[1]/c[@n='1']").length);
        // book[5] relies on the D file keeping the five books in Torah order; verse 3 of that book
        // must occur exactly once.
        assertEquals(1, new ReadXML(d.resolve("Tanach/Tanach/DH/Torah.DH.D.xml").toString())
                .getTags("/Tanach/tanach/book[5]/c/v[@n='3']").length);

        // The combined file holds the five books and 11 verses; the same 11 is the Torah verse
        // count in Statistics.xml.
        ReadXML torah = new ReadXML(d.resolve("Tanach/Tanach/DH/Torah.xml").toString());
        assertEquals(5, torah.getTags("/Tanach/tanach/book").length);
        assertEquals(11, torah.getTags("/Tanach/tanach/book/c/v").length);
        assertTrue(torah.getTextContent("/Tanach/teiHeader/fileDesc/editionStmt/respStmt/resp[2]")
                .startsWith("Created by DHMarker"));
    }

    /**
     * Uses Xalan's CachedXPathAPI on the DOM behind ReadXML and returns attribute node values in
     * document order, or an empty array when nothing matches.
     */
    static String[] attributes(ReadXML x, String path) throws Exception {
        var nl = new org.apache.xpath.CachedXPathAPI().selectNodeList(x.doc, path);
        String[] a = new String[nl.getLength()];
        for (int k = 0; k < a.length; k++) a[k] = nl.item(k).getNodeValue();
        return a;
    }

    @Test
    public void gapsAndUnknownSourcesAreReported() throws Exception {
        // A fresh folder is needed because the specification is rewritten before DHMarker runs.
        Path d = Scratch.fresh();
        Scratch.run(d, "com.milaza.Tanach.WLC2XML.WLC2XMLMain");
        Path spec = d.resolve("Tanach/Tanach/DH/DHSpecification.Genesis.xml");
        // Shrinking 1:1-1:3 to 1:1-1:2 leaves 1:3 uncovered where the next excerpt starts at 2:1.
        // The E source becomes X, and a 1:3 excerpt is inserted ahead of the 2:2 excerpt.
        Files.writeString(spec, Files.readString(spec).replace("<range>1:1-1:3</range>", "<range>1:1-1:2</range>")
                .replace("<source>E</source>", "<source>X</source>") // and 1:3 out of order, before 2:2
                .replace("<excerpt><range>2:2", "<excerpt><range>1:3</range><source>P</source><note/></excerpt><excerpt><range>2:2"));
        String out = Scratch.run(d, "com.milaza.Tanach.DHMarker.DHMarkerMain");
        // Positions print as chapter:verse.word: after the excerpt ending at 1:2, the next
        // expected start is 1:3.1, but the next excerpt begins at 2:1.1.
        assertTrue(out.contains("Excerpts: Continuity problem!\n    Next expected position: Position: 1:3.1\n"
                + "    Excerpt starting position: Position: 2:1.1"), out);
        assertTrue(out.contains("Excerpt.valid: Incorrect source specification: X.  Valid sources are: J, E, P,"), out);
        // The errors are reported, not fatal: Scratch.run has already asserted exit code 0.
        assertTrue(out.contains("DHMarker: Normal end."), out);
        ReadXML marked = new ReadXML(d.resolve("Tanach/Tanach/Books/Genesis.DH.xml").toString());
        // The marked Genesis is still written despite the reported errors.
        assertArrayEquals(new String[] { "3", "2", "3", "2" }, marked.getTextContents("/Tanach/tanach/book/c/vs"));
    }

    @Test
    public void excerptShapes() {
        // Each pair gives the range text and its expected start and end. A missing word becomes 1
        // at the start and 99 at the end. A bare number after the dash is a verse in the start's
        // chapter, so " 3:4 - 9 " gives 3:4.1 to 3:9.99, with the spaces ignored. "7-2" has no
        // colon and leaves all six fields at zero.
        String[][] shapes = { { "12:3.4 - 13:5.6", "12:3.4 13:5.6" }, { "1:2-3:4", "1:2.1 3:4.99" },
                { " 3:4 - 9 ", "3:4.1 3:9.99" }, { "7:2", "7:2.1 7:2.99" }, { "7-2", "0:0.0 0:0.0" } };
        for (String[] s : shapes) {
            Excerpt e = new Excerpt(s[0], "J", "");
            assertEquals(s[1], e.PStart.Chapter + ":" + e.PStart.Verse + "." + e.PStart.Word + " "
                    + e.PEnd.Chapter + ":" + e.PEnd.Verse + "." + e.PEnd.Word, s[0]);
        }
        assertTrue(new Excerpt("1:1", "Dn", "").validSource("Dn"));
        assertEquals(false, new Excerpt("1:1", "Dn", "").validSource("Dtn"));
    }
}
