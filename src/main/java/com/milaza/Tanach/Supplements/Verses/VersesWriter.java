/*
 * Static helpers that write the verse statistics XML in the order Verses calls them: header once,
 * book and closeBook for each book, and closeFile last, which also closes the writer. Each
 * histogram is written as a run of count elements whose position gives the word count. closeFile
 * adds the overall histograms, Totals, and the name-verse table built from FLHistogram and the
 * letter arrays of VersesCounter.
 */
package com.milaza.Tanach.Supplements.Verses;

import com.milaza.Tanach.Supplements.Utilities.Book;
import com.milaza.Tanach.Supplements.Utilities.Index;
import com.milaza.Utilities.XMLWriter;

public class VersesWriter
    {
    public static void header(XMLWriter D, String Title, String[] Description, String date, Index Index1)
        {
        D.openTag("header", 0);
        D.writeString("title", 1, Title);
        // Each Description string becomes its own description element, in array order.
        for (int k=0; k<Description.length; k++)
            D.writeString("description", 1, Description[k]);
        D.writeString("version", 1, Index1.Version);
        D.writeString("date", 1, Index1.Date);
        D.writeString("creationdate", 1, date);
        D.writeXPath(Index1.doc, "/Tanach/notes", 1);
        D.closeTag("header", 0);
        }

    public static void book(XMLWriter D, Book B)
        {
        D.openTag("book", 0);
        D.writeString("bookname", 1, B.BookName);
        D.writeString("bookabbrev", 1, B.BookAbbrev);
        D.openTag("book", 1);
        D.writeString("filename", 2, B.Filename);
        D.writeString("version", 2, B.Version);
        D.writeString("date", 2, B.Date);
        D.writeString("transcriptiondate", 2, B.TranscriptionDate);
        D.closeTag("book", 1);
        }


    public static void closeBook(XMLWriter D, VersesCounter C)
        {
        D.openTag("qhistogram", 1);
        // The loop starts at 1, so the first count element written is the bin for 1-word verses
        // and the last is for 43; bin 0 is counted but not written.
        for (int k = 1; k < VersesCounter.MaxGOHistogram; k++)
            {
            D.writeInt("count", 2, C.QHistogram[k]);
            }
        D.closeTag("qhistogram", 1);

        D.openTag("khistogram", 1);
        for (int k = 1; k < VersesCounter.MaxGOHistogram; k++)
            {
            D.writeInt("count", 2, C.KHistogram[k]);
            }
        D.closeTag("khistogram", 1);
        D.closeTag("book", 0);
        }

    public static void closeFile(XMLWriter D, VersesCounter C)
        {
        D.openTag("summary", 0);
        D.openTag("qhistogram", 1);
        for (int k = 1; k < VersesCounter.MaxGOHistogram; k++)
            {
            D.writeInt("count", 2, C.OAQHistogram[k]);
            }
        D.closeTag("qhistogram", 1);

        D.openTag("khistogram", 1);
        for (int k = 1; k < VersesCounter.MaxGOHistogram; k++)
            {
            D.writeInt("count", 2, C.OAKHistogram[k]);
            }
        D.closeTag("khistogram", 1);
        D.writeInt("Totals", 1, C.Totals);

        D.openTag("nameverses", 1);

        D.openTag("firstletters", 2);
        for (int k=0; k<22; k++)
            D.writeChar("firstletter", 3, C.IndexChars[k]);
        D.closeTag("firstletters", 2);

        D.openTag("lastletters", 2);
            // Last letters are written in reverse index order, from index 21 down to 0, using the
            // IndexCharsFinal forms.
            for (int k=0; k<22; k++)
                D.writeChar("lastletter", 3, C.IndexCharsFinal[21-k]);
            D.closeTag("lastletters", 2);

        int NoNameVerses=0;
        // Counts first/last letter pairs that no verse has: each of the 484 cells that is still
        // zero adds 1.
        for (int i=0; i<22; i++)
            for (int j=0; j<22; j++)
                if (C.FLHistogram[i][j]==0) NoNameVerses++;

        D.writeInt("nonameverses", 2, NoNameVerses);
        
        D.openTag("table", 2);
            for (int k=0; k<22; k++)
                {
                D.openTag("first", 3);
                for (int j=0; j<22; j++)
                    {
                    D.openTag("second", 4);
                    // Columns follow the reversed order of the lastletters list: column j holds
                    // last-letter index 21-j, so j=0 matches the first lastletter written,
                    // IndexCharsFinal[21]. Rows follow firstletters in plain index order.
                    D.writeInt("count", 5, C.FLHistogram[k][21-j]);
                    D.closeTag("second", 4);
                    }
                D.closeTag("first", 3);
                }
            D.closeTag("table", 2);
            D.writeInt("FLTotals", 2, C.FLTotals);

        D.closeTag("nameverses", 1);

        D.closeTag("summary", 0);
        D.close();
        }
    }
