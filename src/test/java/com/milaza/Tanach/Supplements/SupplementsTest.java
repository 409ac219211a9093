/*
 * Runs SupplementsMain once in the shared built folder, then checks the counts in the XML reports
 * it writes under Tanach/Tanach/Supplements. The reports are Notes, Statistics, Variants, Verses
 * and the 4.16-to-4.18 Differences file. Two tests use classes directly instead:
 * DifferenceTest.compare on one word pair, and Book on how positions and end positions behave in
 * Genesis.xml.
 */
package com.milaza.Tanach.Supplements;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milaza.Scratch;
import com.milaza.Tanach.DHMarker.IO.ReadXML;
import com.milaza.Tanach.Supplements.Difference.DifferenceTest;
import com.milaza.Tanach.Supplements.Utilities.Book;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class SupplementsTest {
    /**
     * Set by runSupplements before any test, and used by read to locate each report.
     */
    static Path s;

    @BeforeAll
    static void runSupplements() throws Exception {
        Path d = Scratch.built();
        String out = Scratch.run(d, "com.milaza.Tanach.Supplements.SupplementsMain");
        // The total of 3 must agree with notecount in Notes.xml.
        assertTrue(out.contains("Overall notes: 3") && out.contains("Supplements: Normal end."), out);
        s = d.resolve("Tanach/Tanach/Supplements");
    }

    static ReadXML read(String f) {
        return new ReadXML(s.resolve(f).toString());
    }

    @Test
    public void notesCountsVersesWithNotes() {
        ReadXML n = read("Notes.xml");
        // Note "1" occurs once, in Gen 1:3. Note "8" occurs twice, its first occurrence in Numbers
        // (WLC2XMLTest reads it there), which makes the total of 3.
        assertArrayEquals(new String[] { "Gen 1:3", "Num 1:1" }, n.getTextContents("/Notes/book/versenotes/position"));
        assertArrayEquals(new String[] { "1", "8" }, n.getTextContents("/Notes/summary/notes/note"));
        assertArrayEquals(new String[] { "1", "2" }, n.getTextContents("/Notes/summary/notes/count"));
        assertEquals("3", n.getTextContent("/Notes/summary/notecount"));
    }

    @Test
    public void statisticsCountsBooksAndTheTorah() {
        ReadXML t = read("Statistics.xml");
        // The counts cover every book of the text: 39 books, 40 chapters and 46 verses, of which
        // Genesis has 2 chapters and 5 verses.
        assertEquals("39 40 46", t.getTextContent("/Statistics/summary/books") + " "
                + t.getTextContent("/Statistics/summary/chapters") + " " + t.getTextContent("/Statistics/summary/verses"));
        assertEquals("2 5", t.getTextContent("/Statistics/book[1]/summary/chapters") + " "
                + t.getTextContent("/Statistics/book[1]/summary/verses"));
        // The Torah has 5 books, 6 chapters and 11 verses, matching Torah.xml in DHMarkerTest,
        // plus two reversed nuns.
        assertEquals("5 6 11 2", t.getTextContent("/Statistics/summary/torah/books") + " "
                + t.getTextContent("/Statistics/summary/torah/chapters") + " "
                + t.getTextContent("/Statistics/summary/torah/verses") + " "
                + t.getTextContent("/Statistics/summary/torah/reversednuns"));
        // One q and one k are counted, matching the single ketiv and qere pair in Gen 2:1.
        assertEquals("1 1", t.getTextContent("/Statistics/summary/qs") + " " + t.getTextContent("/Statistics/summary/ks"));
        // Counts the assertion children whose text equals '0'.
        assertEquals(4, t.getTextContents("/Statistics/summary/assertions/*[. = '0']").length);
        assertTrue(t.getTags("/Statistics/coding/char").length > 80);
    }

    @Test
    public void variantsAndVerses() {
        ReadXML v = read("Variants.xml");
        // The only variant is Gen 2:1, the verse with the ketiv and qere pair.
        assertArrayEquals(new String[] { "Gen 2:1" }, v.getTextContents("/Variants/book/variant/position"));
        assertEquals("1", v.getTextContent("/Variants/summary/variantscount"));
        ReadXML h = read("Verses.xml");
        String[] genesis = h.getTextContents("/Verses/book[1]/qhistogram/count");
        // The histogram index is the word count minus one, so Genesis has three verses of six
        // words, one of seven and one of fourteen, which are its five verses.
        assertEquals("3 1 1", genesis[5] + " " + genesis[6] + " " + genesis[13]); // verses of 6, 7 and 14 words
        assertEquals("46", h.getTextContent("/Verses/summary/Totals"));
        assertEquals("46", h.getTextContent("/Verses/summary/nameverses/FLTotals"));
    }

    @Test
    public void differencesFindEachKindOfChange() {
        ReadXML f = read("Differences-416-418.xml");
        // Each of the four kinds of change is found once.
        assertArrayEquals(new String[] { "1", "1", "1", "1" }, new String[] {
                f.getTextContent("/Differences/summary/accentchange"), f.getTextContent("/Differences/summary/differentword"),
                f.getTextContent("/Differences/summary/notechange"), f.getTextContent("/Differences/summary/gocountchange") });
        // Word changes carry a .word position, while the GO-count change is reported for the whole
        // verse.
        assertArrayEquals(new String[] { "Gen 1:1.2", "Gen 1:3.6", "Lev 1:1.3", "Ps 1:2" },
                f.getTextContents("/Differences/book/difference/position"));
        // The prefix is removed so the assertion pins only the sentence about the added note.
        assertEquals("A note, 1, has been added.", f.getTextContent("/Differences/book/difference[position='Gen 1:3.6']/change")
                .replace("Different number of notes. ", ""));
        // The GO counts of the two versions, 6 and 5, give the difference of 1.
        assertTrue(f.getTextContent("/Differences/book/difference[position='Ps 1:2']/change")
                .startsWith("Version 4.16 has 1 more GOs (6) in this verse than in Version 4.18 (5)."));
    }

    @Test
    public void addedNotesAreMoreThanAMorphologyChange() {
        DifferenceTest DT = new DifferenceTest();
        // Removing a slash and adding a note at once must count as more than a morphology change;
        // Change is the failure message.
        DT.compare("\u05D1/\u05E8", "\u05D1\u05E8", new String[0], new String[] { "1" });
        assertTrue(DT.MorphologyChanged);
        assertFalse(DT.OnlyMorphologyChanged, DT.Change);
    }

    /**
     * Counts how many times nextPosition can advance before it returns false.
     */
    static int steps(Book B) {
        int n = 0;
        while (B.nextPosition()) n++;
        return n;
    }

    @Test
    public void bookPositionsAndEnds() {
        String genesis = s.resolveSibling("Books/Genesis.xml").toString();
        int all = steps(new Book(genesis));
        Book B = new Book(genesis);
        // Genesis chapter 2 has two verses, so 2:9 is refused and the position stays at the start.
        B.setPosition(2, 9, 1); // a verse the chapter lacks leaves the whole position
        assertEquals("Gen 1:1.1", B.getPositionString());
        // 2:9.0 names a missing verse and 2:1.99 a missing word. Both are refused, so stepping
        // covers as many positions as with no end set.
        for (int[] end : new int[][] { { 2, 9, 0 }, { 2, 1, 99 } }) {
            B = new Book(genesis);
            B.setEndPosition(end[0], end[1], end[2]); // a refused end leaves the counts and the end
            assertEquals(all, steps(B));
        }

        B = new Book(genesis);
        B.setEndPosition(1, 2, 0);
        // The later call replaces the 1:2 end; zeros expand to the end of the book, so all
        // positions are stepped again.
        B.setEndPosition(0, 0, 0); // zeros mean the last chapter, verse and GO
        assertEquals(all, steps(B));
        B = new Book(genesis);
        B.setPosition(1, 2, 1);
        // Verse 0 expands to chapter 1's last verse, so stepping from 1:2 stops on 1:3.
        B.setEndPosition(1, 0, 0);
        steps(B);
        assertEquals("1:3", B.getChapter() + ":" + B.getVerse());
    }
}
