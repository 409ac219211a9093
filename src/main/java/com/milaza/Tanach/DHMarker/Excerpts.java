/*
 * Builds an Excerpt for each range of a DH specification and reports invalid excerpts and any gap
 * or overlap between consecutive ranges. It then writes every excerpt, in specification order,
 * either to one source-marked book or to each single-source output whose codes match.
 */
package com.milaza.Tanach.DHMarker;

import com.milaza.Tanach.DHMarker.IO.ReadBook;
import com.milaza.Tanach.DHMarker.IO.ReadDH;
import com.milaza.Tanach.DHMarker.IO.WriteBook;

/** Excerpts from book. */

public class Excerpts {

    Excerpt[] Es;
    ReadBook Book;

    public Excerpts(ReadDH DH, ReadBook Book) {

        this.Book = Book;

        int k;

        Es = new Excerpt[DH.Ranges.length];

        // P is where the next excerpt must begin: the word after the previous excerpt's end,
        // starting at 1:1.1. valid() has already clamped an end word of 99, so an excerpt ending
        // 1:5.99 in a 12-word verse sets P to 1:6.1.
        Position P = new Position(1,1,1);
        int  SplitVerses = 0;

        for (k = 0; k < DH.Ranges.length; k++) {
            Es[k] = new Excerpt(DH.Ranges[k], DH.Sources[k], DH.Notes[k]);

            String Error  = Es[k].valid(Book);

            // Problems are only printed; the excerpt is kept and written anyway.
            if (Error.compareTo("OK") != 0) {
                System.out.println("Excerpts: Invalid excerpt!");
                Es[k].print();
                System.out.println(Error);
            }
            if (Es[k].PStart.Word != 1) { SplitVerses++; }

            Position Start = new Position(Es[k].PStart.Chapter, Es[k].PStart.Verse, Es[k].PStart.Word);
            if (!P.equals(Start)) {
                System.out.println("Excerpts: Continuity problem!");
                System.out.println("    Next expected position: " + P.toString());
                System.out.println("    Excerpt starting position: " + Start.toString());
            }
            Position End = new Position(Es[k].PEnd.Chapter, Es[k].PEnd.Verse, Es[k].PEnd.Word);
            P = End.next(Book);
         }

        System.out.println("\nTotal excerpts: " + DH.Ranges.length);
        System.out.println("Split verses: " + SplitVerses + "\n");
    }

    public void writeExcerpts(WriteBook BookOut) {

        for (int k = 0; k < Es.length; k++) {
            Es[k].writeExcerpt(Book, true, BookOut);
        }
    }

    public void writeExcerpts(SingleSources S) {

        for (int k = 0; k < Es.length; k++) {
            // One excerpt can go to several outputs when more than one lists its source code; here
            // it is written without the source attribute.
            for (int i = 0; i < SingleSources.N; i++) {
                boolean Found = false;
                for (int j = 0; j < S.Sources[i].Sources.length; j++) {
                    if (Es[k].Source.compareTo(S.Sources[i].SourceCodes[j]) == 0)  {
                        Found = true;
                    }
                }
                if (Found)  Es[k].writeExcerpt(Book, false, S.Torahs[i]);
            }
        }
    }
}
