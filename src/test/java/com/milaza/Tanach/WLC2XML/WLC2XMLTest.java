/*
 * Checks the book files WLC2XML writes from the WLC text in the shared built folder. ReadBook is
 * used for structure and text, Book for stepping through GOs, and Index and Header for the two
 * extra files. The printed run is read from Scratch.WLC2XMLOutput. The second test overwrites the
 * WLC text in a fresh folder with two bad-lettered verses and checks how the error is reported.
 */
package com.milaza.Tanach.WLC2XML;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milaza.Scratch;
import com.milaza.Tanach.DHMarker.IO.ReadBook;
import com.milaza.Tanach.Supplements.Utilities.Book;
import com.milaza.Tanach.Supplements.Utilities.Header;
import com.milaza.Tanach.Supplements.Utilities.Index;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

public class WLC2XMLTest {

    @Test
    public void sampleTextBecomesTheBookFiles() throws Exception {
        Path d = Scratch.built();
        Path books = d.resolve("Tanach/Tanach/Books");
        try (var s = Files.list(books)) {
            // The folder also holds DHMarker's files, because Scratch.built runs DHMarker in the
            // same folder.
            assertEquals(39 + 2 + 5, s.count()); // the books, index and header, and DHMarker's five
        }
        ReadBook genesis = new ReadBook(books.resolve("Genesis.xml").toString());
        assertEquals(2, genesis.Chapters);
        // Verses is indexed by chapter number from 1, so chapter 1 has three verses and chapter 2
        // has two.
        assertEquals(3, genesis.Verses[1]);
        assertEquals(2, genesis.Verses[2]);
        // Checked by hand: B.:/R")$I73YT is bet dagesh sheva / resh tsere alef shin shin-dot hiriq tipeha yod tav.
        assertEquals("\u05D1\u05BC\u05B0/\u05E8\u05B5\u05D0\u05E9\u05C1\u05B4\u0596\u05D9\u05EA",
                genesis.getTextContent("/Tanach/tanach/book/c[1]/v[1]/w[1]"));
        // Verse 2:1 keeps its ketiv in k and its qere in q, which the text server shows in
        // parentheses and brackets.
        assertEquals("\u05D4\u05D5\u05D0", genesis.getTextContent("/Tanach/tanach/book/c[2]/v[1]/k"));
        assertEquals("\u05D4\u05B4\u05A3\u05D9\u05D0", genesis.getTextContent("/Tanach/tanach/book/c[2]/v[1]/q"));
        // The note "1" on word 6 of 1:3 is the one Notes.xml reports for Gen 1:3.
        assertEquals("1", genesis.getTextContent("/Tanach/tanach/book/c[1]/v[3]/w[6]/x"));
        assertEquals(1, genesis.getTags("/Tanach/tanach/book/c[1]/v[3]/pe").length);
        assertEquals(1, genesis.getTags("/Tanach/tanach/book/c[2]/v[2]/samekh").length);
        // vs holds the book's total verse count, 3 plus 2.
        assertEquals("5", genesis.getTextContent("/Tanach/tanach/book/vs"));

        Book numbers = new Book(books.resolve("Numbers.xml").toString());
        // The first GO of Numbers is an x note with text "8"; moreGOs then steps to a reversed
        // nun.
        assertEquals("x", numbers.getGOType());
        assertEquals("8", numbers.getGOText());
        numbers.moreGOs();
        assertEquals("reversednun", numbers.getGOType());
        assertEquals("Numbers", numbers.BookName);
        assertEquals("4.18", new Index(books.resolve("TanachIndex.xml").toString()).Version);
        Header header = new Header(books.resolve("TanachHeader.xml").toString());
        assertEquals("13 Jun 2013", header.Date);
        String index = Scratch.read(books, "TanachIndex.xml");
        assertEquals(39, index.split("<book>").length - 1);
        // The counts printed at the end of the run are checked, and a clean run prints no error
        // total.
        assertTrue(Scratch.WLC2XMLOutput.contains("Tanach ends with 39 books.\n"), Scratch.WLC2XMLOutput);
        assertTrue(Scratch.WLC2XMLOutput.contains("15 instances of OW.\n1 instances of WO (holam haser after vav)."));
        assertTrue(!Scratch.WLC2XMLOutput.contains("errors occurred"));
    }

    @Test
    public void unknownCharacterIsReportedWithItsPosition() throws Exception {
        Path d = Scratch.fresh();
        // Overwrites the WLC file with two Genesis verses whose second word has an unknown '%' at
        // its character 7.
        Files.writeString(d.resolve("WLC2XML/WLC/wlc_4.18_ps_td.txt"),
                "gn1:1 B.:/R\")$I73YT B.FRF74)\ngn1:2 )\"71T HA/$.F%MA73YIM00\n");
        String out = Scratch.run(d, "com.milaza.Tanach.WLC2XML.WLC2XMLMain");
        // The book name, chapter, verse and word number are printed in padded columns ahead of the
        // Translate message.
        assertTrue(out.contains("Genesis        1: 2. 2 - Translate: unknown character '%' at character 7 of HA/$.F%MA73YIM00"), out);
        assertTrue(out.contains("1 errors occurred in the conversion."), out);
        // The error is reported and counted but does not stop the run.
        assertTrue(out.contains("WLC2XML: Normal end."), out);
    }
}
