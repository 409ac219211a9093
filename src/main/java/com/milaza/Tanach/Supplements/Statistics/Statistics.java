package com.milaza.Tanach.Supplements.Statistics;

import com.milaza.Tanach.Supplements.Supplements;
import com.milaza.Tanach.Supplements.Utilities.Book;
import com.milaza.Tanach.Supplements.Utilities.Header;
import com.milaza.Tanach.Supplements.Utilities.Index;
import com.milaza.Utilities.Fmt;
import com.milaza.Utilities.XMLWriter;

/**
 * The <B>Statistics</B> class computes a variety of WLC statistics.
 * <BR> 
 * The statistics include counts of books, chapters, verses, grapheme
 * outcomes (GOs), notes, and of components of GOs 
 * (ws, ks, qs, pes, samekhs, reversednuns),
 * characters, consonants, accents, vowels, pseudoaccents,
 * morphological divisions, textdecorations, and character counts (A, B, ...).
 * <BR>
 * The statistics are computed for the WLC as a whole and for the Torah only.
 */

public class Statistics {

    public static final String Title="Statistics of the Westminster Leningrad Codex";
    public static final String Description=
		"Statistics of chapters, verses, characters, and verse XML tags in the WLC Tanach. "+
		" Torah-only statistics are also given. ";
    public static final String Date="22 Aug 2011";

    public final String InputDirectory="Tanach/Tanach/Books/";
    public final String OutputDirectory="Tanach/Tanach/Supplements/";

    public Fmt F=new Fmt();

    /**
     * Runs the whole scan: the header first, then one book element with its summary per entry of
     * BookList, then the file-wide and Torah summaries.
     */
    public Statistics() {
	F.bar("-",80);
	System.out.println("\nScan for Statistics\n");
	XMLWriter D=new XMLWriter(OutputDirectory,"Statistics","Statistics",
				  "Statistics","XSL/");
	int Book;
	    
	Index Index1=new Index(InputDirectory+"TanachIndex.xml");
	Header Header1=new Header(InputDirectory+"TanachHeader.xml");
	
	StatisticsWriter.header(D,Title,Description,Index1.TranscriptionDate,
				Index1,Header1);
	StatisticsCounter C=new StatisticsCounter();

	for (Book=0;Book<Supplements.BookList.length;Book++) {
	    String CurrentBook=Supplements.BookList[Book];

	    System.out.println("Scanning "+CurrentBook+".");
	    Book B=new Book(InputDirectory+CurrentBook+".xml");
	    StatisticsWriter.book(D,B);
	    C.countBook(B);
		
	    // Both loops are do-while, so each book reads at least one chapter and verse, and each
	    // verse counts its current GO before moreGOs is asked.
	    do { // Scan through all of the chapters and verses
		B.getChapter();
		B.getVerse();
		do { // Scan through all of the graphemes outcomes
		    C.countGO(B);
		} while (B.moreGOs());
	    } while (B.moreVerses() || B.moreChapters());
	    // closeBook must come before endBook, because endBook clears the per-book counters that
	    // closeBook writes.
	    StatisticsWriter.closeBook(D,C);
	    C.endBook(B);
	} 
	// setCounts fills the sorted character arrays that closeFile reads, so it must run after the
	// last book and before closeFile.
	C.setCounts();
	StatisticsWriter.closeFile(D,C);
    }
    
}
