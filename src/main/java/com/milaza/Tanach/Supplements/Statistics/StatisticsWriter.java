/*
 * Turns the tallies in a StatisticsCounter into an XML statistics document through an XMLWriter.
 * header writes the metadata and copies the coding element. book opens a book element, and
 * closeBook writes that book's summary and closes it. closeFile writes the file-wide totals, the
 * sorted character tables, the Torah totals and the assertion counts, then closes the writer. The
 * only state shared between calls is the writer's open tags and the counter's fields, so the
 * caller's call order decides how the elements nest.
 */
package com.milaza.Tanach.Supplements.Statistics;

import com.milaza.Tanach.Supplements.Utilities.Book;
import com.milaza.Tanach.Supplements.Utilities.Header;
import com.milaza.Tanach.Supplements.Utilities.Index;
import com.milaza.Utilities.XMLWriter;

/**
 * Writes the statistics XML. Calls must go header, then book and closeBook for each book, then
 * closeFile once. The integer argument is the nesting depth.
 */
public class StatisticsWriter {

    /**
     * The date argument is written as creationdate, separate from the version and date taken from
     * the index.
     */
    public static void header(XMLWriter D,
				    String Title,
				    String Description,
				    String date,
				    Index Index1,
				    Header Header1) {

	// The header element is closed before the coding element is copied, so the two are siblings at
	// depth 0 rather than nested.
	D.openTag("header",0);
	D.writeString("title",1,Title);
	D.writeString("description",1,Description);
	D.writeString("version",1,Index1.Version);
	D.writeString("date",1,Index1.Date);
	D.writeString("creationdate",1,date);
	D.closeTag("header",0);

	// Copies the coding element of the header document into the output unchanged.
	D.writeXPath(Header1.doc,"/Tanach/tanach/coding",0);

    }
    /**
     * Leaves the outer book element open; closeBook closes it after the summary. The inner book
     * element holds the file metadata.
     */
    public static void book(XMLWriter D,Book B) {
	D.openTag("book",0);
	D.writeString("bookname",1,B.BookName);
	D.writeString("bookabbrev",1,B.BookAbbrev);
	// The inner element reuses the name book one level deeper, so consumers tell the two apart
	// only by position.
	D.openTag("book",1);
	D.writeString("filename",2,B.Filename);
	D.writeString("version",2,B.Version);
	D.writeString("date",2,B.Date);
	D.writeString("transcriptiondate",2,B.TranscriptionDate);
	D.closeTag("book",1);
    }
    /**
     * Reads the per-book counters, so it must run before StatisticsCounter.endBook clears them.
     */
    public static void closeBook(XMLWriter D,StatisticsCounter C) {
	// The summary goes inside the outer book element that book left open, after the inner book
	// element; the closeTag at depth 0 below matches the openTag in book.
	D.openTag("summary",1);
	D.writeInt("chapters",  2,C.Chapters);
	D.writeInt("verses",    2,C.Verses);
	D.writeInt("gos",       2,C.GOs);
	D.writeInt("ws",        2,C.ws);
	D.writeInt("qs",        2,C.qs);
	D.writeInt("ks",        2,C.ks);
	D.writeInt("pes",       2,C.pes);
	D.writeInt("samekhs",   2,C.samekhs);
	D.writeInt("reversednuns",    2,C.reversednuns);
	D.writeInt("notes",     2,C.Notes);
	D.writeInt("textdecorations",     2,C.TDs);
	D.writeInt("characters",  2,C.Characters);
	D.writeInt("hcharacters",  2,C.HCharacters);
	D.writeInt("consonants",  2,C.Consonants);
	D.writeInt("ketivconsonants",  2,C.KetivConsonants);
	D.writeInt("qereconsonants",  2,C.QereConsonants);
	D.writeInt("vowels",    2,C.Vowels);
	D.writeInt("accents",   2,C.Accents);
	D.writeInt("pseudoaccents",2,C.PseudoAccents);
	D.writeInt("mds",       2,C.MDs);
	D.closeTag("summary",1);
	D.closeTag("book",0);

    }
    /**
     * Needs setCounts to have run first; otherwise the pair arrays are null and reading their
     * length throws NullPointerException.
     */
    public static void closeFile(XMLWriter D,StatisticsCounter C) {

	// A single index serves all six character loops below.
	int i;
	
	D.openTag("summary",0);

	// The OA fields grow across every book and are never cleared by endBook, so these are
	// whole-run totals.
	D.writeInt("books",        1,C.OABooks);
	D.writeInt("chapters",     1,C.OAChapters);
	D.writeInt("verses",       1,C.OAVerses);
	D.writeInt("gos",          1,C.OAGOs);
	D.writeInt("ws",           1,C.OAws);
	D.writeInt("qs",           1,C.OAqs);
	D.writeInt("ks",           1,C.OAks);
	D.writeInt("pes",          1,C.OApes);
	D.writeInt("samekhs",      1,C.OAsamekhs);
	D.writeInt("reversednuns", 1,C.OAreversednuns);
	D.writeInt("notes",        1,C.OANotes);
	D.writeInt("textdecorations", 1,C.OATDs);
	D.writeInt("characters",   1,C.OACharacters);
	D.writeInt("hcharacters",  1,C.OAHCharacters);
	D.writeInt("consonants",   1,C.OAConsonants);
	D.writeInt("ketivconsonants",  1,C.OAKetivConsonants);
	D.writeInt("qereconsonants",  1,C.OAQereConsonants);
	D.writeInt("vowels",       1,C.OAVowels);
	D.writeInt("accents",      1,C.OAAccents);
	D.writeInt("pseudoaccents",1,C.OAPseudoAccents);
	D.writeInt("mds",          1,C.OAMDs);
	// The overall section writes the ketiv list, then the qere list, then the full list, while the
	// Torah section writes the full list first; a reader that depends on element order must allow
	// for this.
	StatisticsPair[] ketivcs=C.KetivCounts;
	// The character count is always written, but the character list only when there is at least
	// one entry.
	D.writeInt("ketivcharcount",1,C.KetivCharCount);
	if (ketivcs.length>0) {
	    D.openTag("ketivcharacters",1);
	    for (i=0;i<ketivcs.length;i++) {
		D.openTag("char",2);
		// Each pair becomes a char element holding a nested char element and a count; getPairs
		// returns the pairs in ascending character order, so the output follows that order.
		D.writeString("char",3,ketivcs[i].C.toString());
		D.writeInt("count",3,ketivcs[i].Count);D.closeTag("char",2);
	    }
	    D.closeTag("ketivcharacters",1);
	}
	StatisticsPair[] qerecs=C.QereCounts;
	D.writeInt("qerecharcount",1,C.QereCharCount);
	if (qerecs.length>0) {
	    D.openTag("qerecharacters",1);
	    for (i=0;i<qerecs.length;i++) {
		D.openTag("char",2);
		D.writeString("char",3,qerecs[i].C.toString());
		D.writeInt("count",  3,qerecs[i].Count);
		D.closeTag("char",2);
	    }
	    D.closeTag("qerecharacters",1);
	}
	StatisticsPair[] cs=C.Counts;
	D.writeInt("charcount",1,C.CharCount);
	if (cs.length>0) {
	    D.openTag("characters",1);
	    for (i=0;i<cs.length;i++) {
		D.openTag("char",2);
		D.writeString("char",3,cs[i].C.toString());
		D.writeInt("count",3,cs[i].Count);D.closeTag("char",2);
	    }
	    D.closeTag("characters",1);
	}

	// Torah
	D.openTag("torah",1);

	// These are snapshots of the OA totals taken when book 5 ended, so they are all zero if no
	// book 5 was scanned.
	D.writeInt("books",        2,C.TBooks);
	D.writeInt("chapters",     2,C.TChapters);
	D.writeInt("verses",       2,C.TVerses);
	D.writeInt("gos",          2,C.TGOs);
	D.writeInt("ws",           2,C.Tws);
	D.writeInt("qs",           2,C.Tqs);
	D.writeInt("ks",           2,C.Tks);
	D.writeInt("pes",          2,C.Tpes);
	D.writeInt("samekhs",      2,C.Tsamekhs);
	D.writeInt("reversednuns", 2,C.Treversednuns);
	D.writeInt("notes",        2,C.TNotes);
	D.writeInt("textdecorations", 2, C.TTDs);
	D.writeInt("characters",   2,C.TCharacters);
	D.writeInt("hcharacters",  2,C.THCharacters);
	D.writeInt("consonants",   2,C.TConsonants);
	D.writeInt("ketivconsonants",  2,C.TKetivConsonants);
	D.writeInt("qereconsonants",  2,C.TQereConsonants);
	D.writeInt("vowels",       2,C.TVowels);
	D.writeInt("accents",      2,C.TAccents);
	D.writeInt("pseudoaccents",2,C.TPseudoAccents);
	D.writeInt("mds",          2,C.TMDs);
	StatisticsPair[] tcs=C.TCounts;
	// The Torah lists sit one level deeper than the overall ones: the list at depth 2, each char
	// at 3 and its contents at 4.
	D.writeInt("charcount",2,C.TCharCount);
	if (tcs.length>0) {
	    D.openTag("characters",2);
	    for (i=0;i<tcs.length;i++) {
		D.openTag("char",3);
		D.writeString("char",4,tcs[i].C.toString());
		D.writeInt("count",4,tcs[i].Count);
		D.closeTag("char",3);
	    }
	    D.closeTag("characters",2);
	}
	StatisticsPair[] tketivcs=C.TKetivCounts;
	D.writeInt("ketivcharcount",2,C.TKetivCharCount);
	if (tketivcs.length>0) {
	    D.openTag("ketivcharacters",2);
	    for (i=0;i<tketivcs.length;i++) {
		D.openTag("char",3);
		D.writeString("char",4,tketivcs[i].C.toString());
		D.writeInt("count",4,tketivcs[i].Count);
		D.closeTag("char",3);
	    }
	    D.closeTag("ketivcharacters",2);
	}
	StatisticsPair[] tqerecs=C.TQereCounts;
	D.writeInt("qerecharcount",2,C.TQereCharCount);
	if (tqerecs.length>0) {
	    D.openTag("qerecharacters",2);
	    for (i=0;i<tqerecs.length;i++) {
		D.openTag("char",3);
		D.writeString("char",4,tqerecs[i].C.toString());
		D.writeInt("count",4,tqerecs[i].Count);
		D.closeTag("char",3);
	    }
	    D.closeTag("qerecharacters",2);
	}
	D.closeTag("torah",1);

	// Assertions
	D.openTag("assertions",1);
	// A single GO can add more than one to mdsareinternal; for example the GO "/" both starts and
	// ends with '/' and adds 2, while a GO ending in '/' and then a maqef adds 1.
	D.writeInt("textgosnotempty",2,C.TextGOsNotEmpty);
	D.writeInt("charactersinrange",2,C.CharactersInRange);
	D.writeInt("maqafsonlyatend",2,C.MaqafsOnlyAtEnd);
	D.writeInt("mdsareinternal",2,C.MDsAreInternal);
	D.closeTag("assertions",1);
	// Close it
	D.closeTag("summary",0);
	// Closes the writer; nothing may be written after this.
	D.close();
    }

}
