/*
 * Builds the verse statistics document. For each book in Supplements.BookList it counts, per
 * verse, the words of the w-plus-q reading and of the w-plus-k reading, files those counts into
 * histograms and records each verse's first and last consonants. VersesCounter holds all the
 * tallies and VersesWriter turns them into XML, so the calls must follow a set order: the book
 * header, counting over every verse, closeBook to write the book's histograms, then endBook to
 * fold them into the overall ones. After the last book, closeFile writes the overall histograms
 * and the first/last letter table and closes the writer.
 */
package com.milaza.Tanach.Supplements.Verses;

import com.milaza.Tanach.Supplements.Supplements;
import com.milaza.Tanach.Supplements.Utilities.Book;
import com.milaza.Tanach.Supplements.Utilities.Index;
import com.milaza.Utilities.Fmt;
import com.milaza.Utilities.XMLWriter;

public class Verses
{
    public static final String Title = "Verse statistics of the Westminster Leningrad Codex";
    public static String[] Description = {
        "All but one verses in the WLC Tanach end in a sof pasuq.  The exception is Nehemiah 6:8, which has a transcription note.",
        "A histogram of the number of orthographic words per verse is provided for each Tanach book. When the verse count is clicked, all the verses of the book having the verse count are listed. Counting the number of words in a verse is complicated by the presence of qere/ketib variants. A option to choose between counting normal words (w) plus either qere (q) or ketib (k) words is included. ",
        "Verses which contain 10 orthographic words are sometimes used to count a minyan and are called \"minyan verses\". The histogram can be used to locate minyan verses in a particular book. ",
        "In some denominations individuals recite a personal verse containing their name or having first and last letters matching the first and last letters of their name. Verses whose first and last letters match a given name are called \"name verses\". A table to find name verses is provided. "
        };
    public static final String Date = "02 Aug 2007";

    public final String InputDirectory = "Tanach/Tanach/Books/";
    public final String OutputDirectory = "Tanach/Tanach/Supplements/";

    public Fmt F = new Fmt();

    public Verses()
        {
        F.bar("-", 80);
        System.out.println("\nScan for Verses\n");
        XMLWriter D = new XMLWriter(OutputDirectory, "Verses", "Verses", "Verses", "XSL/");
        Index Index1 = new Index(InputDirectory + "TanachIndex.xml");
        VersesWriter.header(D, Title, Description, Index1.TranscriptionDate, Index1);
        VersesCounter C = new VersesCounter();
        for (int book = 0; book < Supplements.BookList.length; book++)
            {
            String CurrentBook = Supplements.BookList[book];
            System.out.println("Scanning " + CurrentBook + ".");
            Book B = new Book(InputDirectory + CurrentBook + ".xml");
            VersesWriter.book(D, B);
            // Clears the book histograms before the first verse is counted.
            C.countBook(B);
            do
                {
                B.getChapter();
                B.getVerse();
                // Resets the per-verse word counts and the first/last letter markers;
                // enterGOCounts files them once every entry of the verse has been seen.
                C.clearGOCounts();
                String Position = B.getPositionString();
                do
                    {
                    C.countGO(B);
                    }
                while (B.moreGOs());
                C.enterGOCounts(Position);
                } 
            while (B.moreVerses() || B.moreChapters());
            // closeBook reads the book histograms, so it must come before endBook, which adds them
            // to the overall ones and then zeros them.
            VersesWriter.closeBook(D, C);
            C.endBook(B);
            }
        C.setCounts();
        VersesWriter.closeFile(D, C);
        }
    }
