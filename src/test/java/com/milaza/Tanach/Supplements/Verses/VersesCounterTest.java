/*
 * Checks that VersesCounter takes a verse's first letter from the next word when the first word
 * has no consonant. It uses a copy of the built Genesis whose first w element holds only a point.
 */
package com.milaza.Tanach.Supplements.Verses;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.milaza.Scratch;
import com.milaza.Tanach.Supplements.Utilities.Book;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

public class VersesCounterTest {

    @Test
    public void aFirstWordWithoutConsonantsLeavesTheFirstLetterToTheNext() throws Exception {
        Path books = Scratch.built().resolve("Tanach/Tanach/Books");
        // The copy lives in its own temporary folder, so the shared Books folder is not changed
        // for other tests.
        Path f = Files.createTempDirectory("verses").resolve("Genesis.xml");
        // replaceFirst edits only the first w element in the file.
        Files.writeString(f, Files.readString(books.resolve("Genesis.xml")).replaceFirst("<w>[^<]*</w>", "<w>\u05B0</w>"));
        Book B = new Book(f.toString());
        VersesCounter C = new VersesCounter();
        C.clearGOCounts();
        // The do-while counts the current GO before moreGOs advances, so the edited first word is
        // counted too.
        do C.countGO(B); while (B.moreGOs());
        C.enterGOCounts(B.getPositionString());
        assertEquals(1, C.FLHistogram[1][17]); // bet of the second word, final tsadi of the last
    }
}
