/*
 * Accumulates counts over a book-by-book scan of grapheme outcomes (GOs): countBook starts a book,
 * countGO runs once per GO, endBook closes the book, and setCounts turns the character tables into
 * sorted arrays after the last book. Three sets of int counters share the work: unprefixed ones
 * for the current book, OA ones for every book so far, and T ones copied from the OA totals when
 * the book numbered 5 ends. Character frequencies go into hashtables split into all characters,
 * ketiv (types w or k) and qere (types w or q). Failed text checks print the GO position and raise
 * an error tally.
 */
package com.milaza.Tanach.Supplements.Statistics;

import com.milaza.Tanach.Supplements.Utilities.Book;
import com.milaza.Tanach.Supplements.Utilities.GO;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

public class StatisticsCounter {

    /**
     * Stay zero until endBook sees BookNumber 5, then hold the OA totals as they stood at that
     * moment.
     */
    public int TBooks=0;
    public int TChapters=0;
    public int TVerses=0;
    public int TGOs=0;
    public int Tws=0;
    public int Tqs=0;
    public int Tks=0;
    public int Tpes=0;
    public int Tsamekhs=0;
    public int Treversednuns=0;
    public int TNotes=0;
    public int TTDs=0;
    public int TCharacters=0;
    public int THCharacters=0;
    public int TConsonants=0;
    public int TKetivConsonants=0;
    public int TQereConsonants=0;
    public int TVowels=0;
    public int TAccents=0;
    public int TPseudoAccents=0;
    public int TMDs=0;

    /**
     * Running totals over every book counted so far; nothing resets them.
     */
    public int OABooks=0;
    public int OAChapters=0;
    public int OAVerses=0;
    public int OAGOs=0;
    public int OAws=0;
    public int OAqs=0;
    public int OAks=0;
    public int OApes=0;
    public int OAsamekhs=0;
    public int OAreversednuns=0;
    public int OANotes=0;
    public int OATDs=0;
    public int OACharacters=0;
    public int OAHCharacters=0;
    public int OAConsonants=0;
    public int OAKetivConsonants=0;
    public int OAQereConsonants=0;
    public int OAVowels=0;
    public int OAAccents=0;
    public int OAPseudoAccents;
    public int OAMDs=0;
    
    /**
     * Per-book counts, zeroed by clearBookCounters at each countBook and endBook.
     */
    public int Chapters=0;
    public int Verses=0;
    public int GOs=0;
    public int ws=0;
    public int qs=0;
    public int ks=0;
    public int pes=0;
    public int samekhs=0;
    public int reversednuns=0;
    public int Notes=0;
    public int TDs=0;
    public int Characters=0;
    public int HCharacters=0;
    public int Consonants=0;
    public int KetivConsonants=0;
    public int QereConsonants=0;
    public int Vowels=0;
    public int Accents=0;
    public int PseudoAccents;
    public int MDs=0;

    /**
     * Number of distinct characters in the matching table, set only by setCounts.
     */
    public int CharCount;
    public int KetivCharCount;
    public int QereCharCount;
    public int TCharCount;
    public int TKetivCharCount;
    public int TQereCharCount;

    public int HCharCount;
    public int THCharCount;

    /**
     * Counts, KetivCounts and QereCounts come from the OA tables and the T arrays from the T
     * tables, each sorted by character and null until setCounts runs.
     */
    public StatisticsPair[] Counts;
    public StatisticsPair[] KetivCounts;
    public StatisticsPair[] QereCounts;
    public StatisticsPair[] TCounts;
    public StatisticsPair[] TKetivCounts;
    public StatisticsPair[] TQereCounts;
    public StatisticsPair[] HCounts;
    public StatisticsPair[] THCounts;

    /**
     * Each of these rises once per failed check in countGO, so a clean text leaves all four at
     * zero.
     */
    public int TextGOsNotEmpty=0;
    public int MaqafsOnlyAtEnd=0;
    public int MDsAreInternal=0;
    public int CharactersInRange=0;

    /**
     * The T tables take characters only from books with BookNumber at most 5; the OA tables take
     * every book.
     */
    Hashtable<Character,Integer> TCharCounts=new Hashtable<Character,Integer>();
    Hashtable<Character,Integer> TKetivCharCounts=new Hashtable<Character,Integer>();
    Hashtable<Character,Integer> TQereCharCounts=new Hashtable<Character,Integer>();
    Hashtable<Character,Integer> OACharCounts=new Hashtable<Character,Integer>();
    Hashtable<Character,Integer> OAKetivCharCounts=new Hashtable<Character,Integer>();
    Hashtable<Character,Integer> OAQereCharCounts=new Hashtable<Character,Integer>();
    /**
     * Shared boxed 1 stored on a character's first occurrence; Integer is immutable, so later
     * increments replace it rather than change it.
     */
    Integer One=1;

    public StatisticsCounter() {
	clearBookCounters();
    }
    /**
     * Resets the per-book counters and takes chapter and verse totals from the book's cs and vs
     * nodes; Integer.parseInt throws NumberFormatException if either node is not an integer.
     */
    public void countBook(Book B) {
	clearBookCounters();
	OABooks+=1;
	String s=B.getSingleNode("/Tanach/tanach/book/cs");
	Chapters=Integer.parseInt(s);
	// Chapter and verse totals come from the book's stated cs and vs values, not from counting
	// what the scan visits.
	OAChapters+=Chapters;
	s=B.getSingleNode("/Tanach/tanach/book/vs");
	Verses=Integer.parseInt(s);
	OAVerses+=Verses;
    }
    void countGO(Book B) {            
	int n;
	String go=B.getGOText();
	String Type=B.getGOType();

	// Notes and text decorations attached to this GO are added to the GO totals as well, so one GO
	// with two notes raises GOs by three.
	if (B.hasNotes()) {
	    String[] NotesArray=B.getNotes();
	    n=NotesArray.length;

	    Notes+=n;
	    OANotes+=n;
	    OAGOs+=n;
	    GOs+=n;
	}
	if (B.hasTextDecorations()) {
	    String[] TDArray=B.getTextDecorations();
	    n=TDArray.length;

	    TDs+=n;
	    OATDs+=n;
	    OAGOs+=n;
	    GOs+=n;
	}

	// Only text-bearing GOs are checked and counted by character; types x, pe, samekh and
	// reversednun skip straight to the type tally.
	if (Type.compareTo("x")!=0 &
	    Type.compareTo("pe")!=0 &
	    Type.compareTo("samekh")!=0 &
	    Type.compareTo("reversednun")!=0) {

	    if (!GO.validGO(go)) {
		CharactersInRange++;
		System.out.println("Character not in prescribed range. "+
				   B.getPositionString());
	    }
	    
	    if (go.length()>0) {
		if (go.charAt(0)=='/') {
		    MDsAreInternal++;
		    System.out.println("MD at start of word. "+
				       B.getPositionString());
 		}
		// A GO of just "/" is reported twice, once as starting and once as ending with a division.
		if (go.charAt(go.length()-1)=='/') {
		    MDsAreInternal++;
		    System.out.println("MD at end of word. "+
				       B.getPositionString());
		}
		// Catches a division hidden just before a trailing maqaf (U+05BE), which the end check
		// above misses because the last character is the maqaf.
		if (go.length()>1 &&
		    go.charAt(go.length()-2)=='/' &&
		    go.charAt(go.length()-1)=='\u05be') {
		    MDsAreInternal++;
		    System.out.println("MD at end of word followed by a maqef. "+
				       B.getPositionString());
		}
		// The loop stops one short of the end, so only a maqaf in the final position passes; in a
		// three-character GO a maqaf at index 1 is reported, at index 2 it is not.
		for (int j=0;j<go.length()-1;j++) {
		    char c=go.charAt(j);
		    if (c=='\u05be') {
			MaqafsOnlyAtEnd++;
			System.out.println("Maqaf not at end of word. "+
					   B.getPositionString());
		    }
		    
		}
	    } else {
		TextGOsNotEmpty++;
		System.out.println("Zero length GO. "+
				   B.getPositionString());
	    }
	    // A w GO feeds both the ketiv and qere tables, so its characters are counted twice across
	    // those two while counted once in the full table.
	    for (int k=0;k<go.length();k++) {
		Character C=go.charAt(k);
		if (B.BookNumber<=5) {
		    updateHashtable(TCharCounts,C);
		    if (Type.compareTo("k")==0 || Type.compareTo("w")==0) {
			updateHashtable(TKetivCharCounts,C);
		    }
		    if (Type.compareTo("q")==0 || Type.compareTo("w")==0) {
			updateHashtable(TQereCharCounts,C);
		    }
		}
		updateHashtable(OACharCounts,C);
		if (Type.compareTo("k")==0 || Type.compareTo("w")==0) {
		    updateHashtable(OAKetivCharCounts,C);
		}
		if (Type.compareTo("q")==0 || Type.compareTo("w")==0) {
		    updateHashtable(OAQereCharCounts,C);
		}
	    }

	    for (int k=0;k<go.length();k++) {
		
		Character C=go.charAt(k);
		
		OACharacters++;
		Characters++;
		
		
		// Consonants, vowels and accents count toward HCharacters; pseudo-accents and
		// morphological divisions count only as Characters.
		if (GO.isHebrewConsonant(C)) {
		    Consonants++;
		    OAConsonants++;
		    if (Type.compareTo("w")==0 || Type.compareTo("k")==0) {
			KetivConsonants++;
			OAKetivConsonants++;
		    }
		    if (Type.compareTo("w")==0 || Type.compareTo("q")==0) {
			QereConsonants++;
			OAQereConsonants++;
		    }
		    HCharacters++;
		    OAHCharacters++;
		} else if (GO.isHebrewVowel(C)) {
		    Vowels++;
		    OAVowels++;
		    HCharacters++;
		    OAHCharacters++;
		} else if (GO.isHebrewAccent(C)) {
		    Accents++;
		    OAAccents++;
		    HCharacters++;
		    OAHCharacters++;
		} else if (GO.isPseudoAccent(C)) {
		    PseudoAccents++;
		    OAPseudoAccents++;
		} else if (GO.isMorphologicalDivision(C)) {
		    MDs++;
		    OAMDs++;
		} else {
		    System.out.println("CountsCounter: Unrecognized character:"+GO.StringToHex(C.toString()));
		}
	    }
	}
	// Every GO, including the skipped types, is tallied here once by its type; an x GO also adds
	// one to Notes on top of any notes counted above.
	String t=B.getGOType();
	GOs++;
	OAGOs++;
	if (t.compareTo("w")==0) {
	    ws++;
	    OAws++;
	} else if (t.compareTo("k")==0) {
	    ks++;
	    OAks++;
	} else if (t.compareTo("q")==0) {
	    qs++;
	    OAqs++;
	} else if (t.compareTo("pe")==0) {
	    pes++;
	    OApes++;
	} else if (t.compareTo("samekh")==0) {
	    samekhs++;
	    OAsamekhs++;
	} else if (t.compareTo("reversednun")==0) {
	    reversednuns++;
	    OAreversednuns++;
	} else if (t.compareTo("x")==0) {
	    Notes++;
	    OANotes++;
	} else {
	    System.out.println("CountsCounter: Bad type "+t+" for GO!");
	}
    }
    /**
     * Call after the last book; each size is the number of distinct characters seen, and each
     * array lists them in ascending char order.
     */
    public void setCounts() {
	CharCount=OACharCounts.size();
	Counts=getPairs(OACharCounts);
	KetivCharCount=OAKetivCharCounts.size();
	KetivCounts=getPairs(OAKetivCharCounts);
	QereCharCount=OAQereCharCounts.size();
	QereCounts=getPairs(OAQereCharCounts);
	
	TCharCount=TCharCounts.size();
	TCounts=getPairs(TCharCounts);
	TKetivCharCount=TKetivCharCounts.size();
	TKetivCounts=getPairs(TKetivCharCounts);
	TQereCharCount=TQereCharCounts.size();
	TQereCounts=getPairs(TQereCharCounts);
    }
    /**
     * Touches only per-book counters; OA, T and the hashtables keep their values.
     */
    void clearBookCounters() {
	Chapters=0;
	Verses=0;
	GOs=0;
	ws=0;
	qs=0;
	ks=0;
	pes=0;
	samekhs=0;
	reversednuns=0;
	Notes=0;
	TDs=0;
	Characters=0;
	HCharacters=0;
	Consonants=0;
	KetivConsonants=0;
	QereConsonants=0;
	Vowels=0;
	Accents=0;
	PseudoAccents=0;
	MDs=0;
    }

    /**
     * Per-book counts must be read before this call, since they are cleared at its end.
     */
    public void endBook(Book B) {
	if (B.BookNumber==5) {
	    TBooks=OABooks;
	    TChapters=OAChapters;
	    TVerses=OAVerses;
	    TGOs=OAGOs;
	    Tws=OAws;
	    Tqs=OAqs;
	    Tks=OAks;
	    Tpes=OApes;
	    Tsamekhs=OAsamekhs;
	    Treversednuns=OAreversednuns;
	    TNotes=OANotes;
	    TTDs=OATDs;
	    TCharacters=OACharacters;
	    THCharacters=OAHCharacters;
	    TConsonants=OAConsonants;
	    TKetivConsonants=OAKetivConsonants;
	    TQereConsonants=OAQereConsonants;
	    TVowels=OAVowels;
	    TAccents=OAAccents;
	    TPseudoAccents=OAPseudoAccents;
	    TMDs=OAMDs;
	}
	clearBookCounters();
    }
    /**
     * Keys are copied out and sorted because Hashtable enumeration has no defined order; for keys
     * 'b' and 'a' the result is [('a',n1),('b',n2)].
     */
    StatisticsPair[] getPairs(Hashtable<Character,Integer> H) {
	Character[] cs=new Character[H.size()];
	StatisticsPair[] np=new StatisticsPair[H.size()];
	int i;
	Enumeration<Character> CharValues=H.keys();
	int k=0;
	while (CharValues.hasMoreElements()) {
	    cs[k]=CharValues.nextElement();
	    k++;
	}
	Arrays.sort(cs);
	for (i=0;i<cs.length;i++) {
	    Integer II=H.get(cs[i]);
	    np[i]=new StatisticsPair(cs[i],II.intValue());
	}
	return np;
    }

    /**
     * Starts a new character at One; a second occurrence then stores 2.
     */
    void updateHashtable(Hashtable<Character,Integer> H,Character C) {
	if (H.containsKey(C)) {
	    Integer I=H.get(C);
	    I=I+1; // Autobox and unbox
	    H.put(C,I);
	} else
	    H.put(C,One);
    }


}
