/*
 * Checks CitationCheck by parsing citation strings and comparing either its error report or a
 * summary built from the parsed book file, chapter and verse fields.
 */
package com.milaza.Utilities.Server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class CitationCheckTest {

    static String parse(String citation, boolean DH) {
        CitationCheck C = new CitationCheck();
        C.setDHFiles(DH);
        // A true result from parse means the citation was rejected, so the error text is returned
        // instead of the range.
        if (C.parse(citation)) return C.ErrorReport;
        return C.BookFilename + " " + C.Chapter + ":" + C.Verse + "-" + C.LastChapter + ":" + C.LastVerse;
    }

    @Test
    public void citationForms() {
        assertEquals("Genesis.DH.xml 1:1-2:3", parse("Genesis 1:1-2:3", true));
        // A verse-only end such as "31" keeps the start chapter, giving 1:1-1:31.
        assertEquals("Genesis.xml 1:1-1:31", parse(" gen 1 : 1 - 31 ", false));
        assertEquals("Samuel_1.xml 3:4-3:10", parse("1 Samuel 3:4-10", true));
        assertEquals("Song_of_Songs.xml 1:1-1:2", parse("Song of Songs 1:1-1:2", true));
        // "*" selects the whole book as 1:1-1000:1000.
        assertEquals("Psalms.xml 1:1-1000:1000", parse("ps *", true));
    }

    @Test
    public void badCitations() {
        assertEquals("The text citation, \"Genesis 1\", has an incorrect format.", parse("Genesis 1", true));
        assertEquals("The text citation, \"Genesis 1234:1-2\", has an incorrect format.", parse("Genesis 1234:1-2", true));
        assertEquals("The given book name, \"tobit\", isn't in the Tanach.", parse("Tobit 1:1-2", true));
    }
}
