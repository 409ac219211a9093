package com.milaza.Tanach.WLC2XML.Parse;

import com.milaza.Tanach.WLC2XML.Translate.MC;
import com.milaza.Tanach.WLC2XML.Translate.MessageWriter;
import com.milaza.Tanach.WLC2XML.Translate.Translate;
import com.milaza.Tanach.WLC2XML.WLC2XML;
import com.milaza.Utilities.Fmt;

/**
 * The parser acts on each token read, and knows all of the details
 * of the grammar of the Westminster Leningrad Codex.
 *
 */
public class Parser implements MessageWriter
{
    WLC2XML wlc2xml;
    IndexWriter IW;
    TanachWriter TW;
    Tokenizer tokenizer;
    Tanach tanach;
    
    /** The Books object supplies all the details of an individual book */
    public Books b;
    
    Chapters chapters;
    Verses verses;
    public Words w;
    public OrthographicWords ow;
    public Translate T;
    Markers markers;
    Fmt fmt = new Fmt();
    
    /** A marker (samekh, peh, reversed nun) was immediately written last. */ 
    public boolean MarkerWritten;
    
    /** Often used to hold the English name of the book being parsed */
    String BookName;
    
    /** Often used to hold the WLC code of the book being parsed */
    String Book;
    
 
    /** The Chapter most recently parsed */
    int Chapter;
    
    /** The Verse most recently parsed */
    int Verse;

    /** The test for whether a book break has occured */
    String LastBookCode = "";
    
    /** The test for whether a chapter break has occured */
    int LastChapter = -1;
    
    /** The test for whether a verse break has occured */
    int LastVerse = -1;
    
    
    /** The number of verses in the chapter being parsed */
    public int ChapterVerseCount;
    
    /** The number of verses in the book being parsed */
    public int BookVerseCount;
    
    /** The number of chapters in the book being parsed */
    public int BookChapterCount;
    
    /** The number of verses in the Tanach being parsed */
    public int TanachVerseCount;
    
    /** The number of chapters in the Tanach being processed */
    public int TanachChapterCount;
    
    /** The number of books in the Tanach being processed */
    public int TanachBookCount;

    /** The current chapter number being worked on */
    int ChapterNumber;

    /** The current verse number being worked on */
    int VerseNumber;

    /** The current word number being worked on, counting only within the verse */
    int WordNumber;

   
    /** Construct a new Parser
     * Constructs the supporting worker objects as well
     * @param wlc2xml Host object holding most data and configuration details
     * @param indexWriter IndexWriter collaborator object
     * @param tanachWriter TanachWriter collaborator
     */
   
    public Parser(WLC2XML wlc2xml, IndexWriter indexWriter, TanachWriter tanachWriter)
    {
        this.wlc2xml = wlc2xml;
        this.IW = indexWriter;
        this.TW = tanachWriter;
        this.T = new Translate(this);
        tokenizer = new Tokenizer(wlc2xml);
        tanach = new Tanach(wlc2xml, this);
        b = new Books(wlc2xml, this);
        chapters = new Chapters(wlc2xml, this);
        verses = new Verses(wlc2xml, this);
        w = new Words(wlc2xml, this);
        ow = new OrthographicWords(wlc2xml, this);
        markers = new Markers(wlc2xml, this);

        new MC();
    }
    
    /**
     * Reads tokens until EOF or a bad line identifier. Each line starts with either a '#' comment
     * or a verse reference; the remaining tokens are markers or words.
     */
    public void parse ( ) {
        boolean CommentLine = false;
        // Starts true so that the very first token is treated as the start of a line.
        boolean PreviousEOL = true;        
        System.out.println("\n");
        tanach.start();
  
        int ColonIndex;
        String BookCode;
        System.out.println("");
        // Each token returned uses at least one input character, so EOF arrives before this bound
        // is reached. The bound is only a guard.
        for (int k = 0; (k < wlc2xml.InputChars.length ); k++) {
            String s = tokenizer.nextToken();
                if (s.compareTo(tokenizer.EOF) == 0) {
                    break;
                }
                // Only the first token of a line decides whether it is a comment line or a verse
                // reference.
                if (PreviousEOL)
                    if (s.charAt(0) == '#') {
                        //  This is the start of a comment line.
                        CommentLine = true;
                        PreviousEOL = false;
                        System.out.print(s);
                    }
                    else {
                        // The colon must come after at least one character. A token without ':'
                        // ends parsing with a message.
                        ColonIndex = s.indexOf(':');
                        if (ColonIndex > 0) {  // found a verse marker
                            PreviousEOL = false;
                            // Layout is a two-character book code, chapter digits, ':', then verse
                            // digits. For example, "ab12:3" gives book "ab", chapter 12, verse 3.
                            // Non-digits throw NumberFormatException.
                            BookCode = s.substring(0,2);
                            int Chapter = Integer.parseInt(s.substring(2,ColonIndex));
                            int Verse = Integer.parseInt(s.substring(ColonIndex + 1));
                            // Elements close innermost first (verse, chapter, book) and open
                            // outermost first. On the first reference nothing is open yet, and
                            // Verses.end writes nothing while VerseNumber is 0.
                            if (BookCode.compareTo(LastBookCode) != 0) {
                            	verses.end();
                            	chapters.end();
                                b.end();
                                b.start(BookCode);
                                chapters.start();
                                verses.start();
                                LastBookCode = BookCode;
                                // A new book counts as being at chapter 1, verse 1. Any other
                                // first reference still triggers the chapter and verse checks
                                // below.
                                LastChapter = 1;
                                LastVerse = 1;
                            }
                            // A new chapter opens its first verse here. With LastVerse set to 1, a
                            // following verse 1 opens nothing extra.
                            if (Chapter != LastChapter) {
                            	verses.end();
                            	chapters.end();
                            	chapters.start();
                            	verses.start();
                            	LastChapter = Chapter;
                            	LastVerse = 1;
                            }
                            // Repeated references to the same verse continue the open verse. The n
                            // attribute comes from Verses' own counter, not from Verse.
                            if (Verse != LastVerse) {
                            	verses.end();
                            	verses.start();
                                LastVerse = Verse;
                            }
                        }
                        else {
                            System.out.println("Parser: Incorrect line identifier: " + s + " !");
                            break;
                        }
                    }
                else if (CommentLine){
                    // Tokens of a comment line are echoed to the console, separated by spaces,
                    // until EOL.
                    if (s.compareTo(tokenizer.EOL) == 0) {
                        PreviousEOL = true;
                        CommentLine = false;  // back to normal
                        System.out.println("");
                    }
                    else
                            System.out.print(' ' + s);
                }
                // Over comments now ... start verse writing
                else if (s.compareTo(tokenizer.EOL) == 0) {
                    PreviousEOL = true;
                    CommentLine = false;  // back to normal
                }
                else if (s.length() == 1) {    // peh, samekh, line marker, or word
                	// Single-character tokens: "P" and "S" are markers without a note, "?" is the
                	// line marker, and anything else is a one-letter word.
                	if (s.compareTo("P") == 0)
                	    markers.pe("");
                	else if (s.compareTo("S") == 0)
                	    	markers.samekh("");
                	else if (s.compareTo("?") == 0)
                		markers.line();
                	else
                		w.process(s);
                }
            	else if (s.length() == 3) {   // peh/samekh/reversed nun with note
                	// Only "S]x", "P]x" and "N]x" are markers with a note. Any other
                	// three-character token, like "Sab", is a word.
                	char firstletter = s.charAt(0);
                	if (firstletter == 'S' | firstletter == 'P' | firstletter == 'N')   {
                		char secondletter = s.charAt(1);
                		if (secondletter == ']') {
                			//  At this point, we have found a valid samekh, peh, or reversed nun marker.
                			if (firstletter == 'S')
                				markers.samekh(s);
                			if (firstletter == 'P')
                				markers.pe(s);
                			if (firstletter == 'N')
                				markers.reversednun(s);
                		}
                		else
                			w.process(s);                		
                	}
                	else
                		w.process(s);
                }
            	else
                	w.process(s);
            }
        // These also run after a break on a bad line identifier, so the open elements and both
        // output files are closed either way.
        verses.end();
        chapters.end();
        b.end();   
        tanach.end();
        IW.close();
        TW.close();
    }
 
    /**
     * countChar
     * CountChar counts the number of occurances of a character in a string.
     * @param W String to be searched for the character spec.
     * @param c character being searched for
     * @return count of the number of occurances of the character
     */
    public int countChar (String W, char c) {
        int Count = 0;
        for (int k = 0; k < W.length(); k++) {
            if (W.charAt(k) == c)
                Count++;    
        }
        return Count;
    }
    
        /**
         * Produce a string that gives formatted position result.
         * @return position string
         */
    public String getPosition() {
            // Uses ChapterNumber, VerseNumber and WordNumber, not Chapter and Verse. Widths are 12
            // for the book, 3 for the chapter, and 2 each for verse and word.
            String s = fmt.postpad(Book, 12) + " " + wlc2xml.F.i(ChapterNumber,3) + ":" + wlc2xml.F.i(VerseNumber,2) + "." + wlc2xml.F.i(WordNumber,2);
            return s;
    }
        
    /**
     * Print the current position
     */
    public void printPosition() {
        System.out.print(" at " + getPosition() + "\n");
    }
    
    /**
     * Print message with a formatted postion indication.
     * @param message message text that will follow position indication.
     */
    @Override
    public void message(String message) {
        System.out.print(getPosition() + " - " + message + "\n");
    }

}
