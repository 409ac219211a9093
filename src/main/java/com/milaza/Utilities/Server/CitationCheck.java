package com.milaza.Utilities.Server;

/** The format for entering text citations allows a number of degrees of
 * partial filling of entries. CitationCheck verifies that a text citation 
 * is properly formatted and then decomposes the citation into the constituent 
 * parts: a .xml file for the book of Tanach and the beginning chapter and
 * verse and the ending chapter and verse.
 * <P>
 * 		CitationCheck constructs assume the base citation forms for a 
 *      text search: <br>
 *      <br>
 *    -  <Book name> <Chapter integer: verse integer> - <Chapter integer: verse integer> <br>
 *    <br>
 *      or <br>
 *    <br>  
 *    -  <Book name> <Chapter integer: verse integer> - <verse integer>    <br>
 * <p>
 *     or <br>
 *    <br>
 *      - <Book name> *.  <br>
 *      <br>
 *      (meaning, for example, "all of Psalms").
 * <P>
 */
public class CitationCheck {
    /**
     * These fields hold the result of the last parse(); they are reset at the start of every call.
     */
    public String BookFilename;
    public int Chapter;
    public int Verse;
    public int LastChapter;
    public int LastVerse;
    
    public boolean Error;
    public String ErrorReport;
    
    /**
     * True by default, so the Torah books map to their ".DH.xml" files unless setDHFiles(false) is
     * called.
     */
    public boolean useDHFiles = true;

    /* The list of book names, the abbreviated names, and the matching .xml file names.
     */
    static String[] books = {
   	    "genesis",  "exodus", "leviticus", "numbers", "deuteronomy", "joshua", "judges", "1samuel", "2samuel" , "1kings" , "2kings", "isaiah", "jeremiah", "ezekiel", "hosea", "joel", "amos", 
                        "obadiah", "jonah", "micah", "nahum", "habakkuk", "zephaniah", "haggai", "zechariah", "malachi", "psalms", "proverbs", "job", "songofsongs", "ruth",    "lamentations", 
                        "ecclesiastes", "esther", "daniel", "ezra", "nehemiah", "1chronicles", "2chronicles"
                }; 
    /**
     * books, bookabbrevs, bookfilesDH and bookfiles are parallel arrays: index k must name the
     * same book in all four. checkBook relies on this and loops over books.length. Only the first
     * five entries differ between the two file lists.
     */
    static String[] bookabbrevs = {
                        "gen",  "ex", "lev", "num", "deut", "josh", "judg", "1sam", "2sam" , "1kings" , "2kings", "isa", "jer", "ezek", "hos", "joel", "am", 
                        "ob", "jon", "mic", "nah", "hab", "zeph", "hag", "zech", "mal", "ps", "prov", "job", "song", "ruth",    "lam", 
                        "eccl", "esth", "dan", "ezra", "neh", "1chr", "2chr"
                }; 
    static String[] bookfilesDH = {
                        "Genesis.DH.xml",  "Exodus.DH.xml", "Leviticus.DH.xml", "Numbers.DH.xml", "Deuteronomy.DH.xml", 
                        "Joshua.xml",  "Judges.xml", "Samuel_1.xml" , "Samuel_2.xml" , "Kings_1.xml",  "Kings_2.xml",  
                        "Isaiah.xml",  "Jeremiah.xml", "Ezekiel.xml", "Hosea.xml", "Joel.xml", "Amos.xml", 
                        "Obadiah.xml", "Jonah.xml", "Micah.xml", "Nahum.xml", "Habakkuk.xml", "Zephaniah.xml", 
                        "Haggai.xml",  "Zechariah.xml", "Malachi.xml", "Psalms.xml", "Proverbs.xml", "Job.xml", 
                        "Song_of_Songs.xml", "Ruth.xml",    "Lamentations.xml", 
                        "Ecclesiastes.xml",  "Esther.xml", "Daniel.xml", "Ezra.xml", "Nehemiah.xml", 
                        "Chronicles_1.xml", "Chronicles_2.xml"
                }; 
    static String[] bookfiles = {
                        "Genesis.xml",  "Exodus.xml", "Leviticus.xml", "Numbers.xml", "Deuteronomy.xml", 
                        "Joshua.xml",  "Judges.xml", "Samuel_1.xml" , "Samuel_2.xml" , "Kings_1.xml",  "Kings_2.xml",  
                        "Isaiah.xml",  "Jeremiah.xml", "Ezekiel.xml", "Hosea.xml", "Joel.xml", "Amos.xml", 
                        "Obadiah.xml", "Jonah.xml", "Micah.xml", "Nahum.xml", "Habakkuk.xml", "Zephaniah.xml", 
                        "Haggai.xml",  "Zechariah.xml", "Malachi.xml", "Psalms.xml", "Proverbs.xml", "Job.xml", 
                        "Song_of_Songs.xml", "Ruth.xml",    "Lamentations.xml", 
                        "Ecclesiastes.xml",  "Esther.xml", "Daniel.xml", "Ezra.xml", "Nehemiah.xml", 
                        "Chronicles_1.xml", "Chronicles_2.xml"
                }; 
    /* Regular expression checks for formatting the input: */
    static String BookFieldSimple = "^\\s*([a-zA-Z]+\\s*){1}";
    /**
     * A leading number is allowed for books such as "1 Samuel". Any count of digits passes here;
     * the book lookup rejects unknown ones.
     */
    static String BookFieldNumbered = "^\\s*(\\d*)\\s*([a-zA-Z]+\\s*){1}";
    /**
     * Three words are allowed for "Song of Songs".
     */
    static String BookFieldSOS = "^\\s*([a-zA-Z]+\\s*){3}";
    /**
     * Chapter and verse numbers are limited to 1 to 3 digits, so the later integer conversions
     * cannot overflow.
     */
    static String NumberField = "\\s*\\d{1,3}\\s*:\\s*\\d{1,3}\\s*-\\s*\\d{1,3}\\s*:\\s*\\d{1,3}\\s*";
    static String NumberField2 = "\\s*\\d{1,3}\\s*:\\s*\\d{1,3}\\s*-\\s*\\d{1,3}\\s*";
    static String AsteriskField = "\\s*\\*\\s*";
    
    String InputBookName;

    /** Default constructor.
     */
    public CitationCheck () {
    	BookFilename = "";
		Chapter = 0;
		Verse = 0;
		LastChapter = 0;
		LastVerse = 0;
		
    	Error = false;
    	ErrorReport = "";
    }
    
   /** The parse method for take the input string and construct a citation.
    * 
    * @param Input The input string for a text citation.
    * @return A boolean error report. The actions of this method are more 
    *  		clearly seen in the code, but its basic steps are: <br>
    *  <p> - 1) Parse the string, to see if it fits the required format. <br>
    *  <p> - 2) Extract the book name, and look it up.  <br> 
    */
    public boolean parse(String Input) {
    	
    	// The fields are cleared first so a failed parse never leaves values from a previous call.
    	BookFilename = "";
		Chapter = 0;
		Verse = 0;
		LastChapter = 0;
		LastVerse = 0;
		
    	Error = false;
    	ErrorReport = "";
    	
    	// matches() must cover the whole input. GoodInput1 is a full range "8:21-9:8", GoodInput2
    	// is a range within one chapter "8:21-30", and GoodInput3 is a whole book "psalms *".
    	boolean GoodInput1 = ( Input.matches(BookFieldSimple+NumberField) | 
		                       Input.matches(BookFieldNumbered+NumberField) |
		                       Input.matches(BookFieldSOS+NumberField) ); 
    	boolean GoodInput2 = ( Input.matches(BookFieldSimple+NumberField2) | 
   	                           Input.matches(BookFieldNumbered+NumberField2) |
		                       Input.matches(BookFieldSOS+NumberField2) ); 
    	boolean GoodInput3 = ( Input.matches(BookFieldSimple+AsteriskField) | 
                               Input.matches(BookFieldNumbered+AsteriskField) |
                               Input.matches(BookFieldSOS+AsteriskField) ); 
    	String[] s = {"",""};
    	
    	if ( GoodInput1 | GoodInput2 | GoodInput3 ) {
			
		    if (GoodInput1) {	
				// s[0] is the book text before the numbers. Its length is used below to cut the
				// remainder from the original input.
				s = Input.split(NumberField);
		    }
		    else if (GoodInput2) {	
				s = Input.split(NumberField2);
		    }
		    else if (GoodInput3) {	
				/* Split on the basis of removing the asterisk, as in the example 
				 *    1 samuel *
				 * which translates to every verse of 1 Samuel (the remaining portion,
				 * after the split is taken as "" - nothing.
				 */
				s = Input.split(AsteriskField);
		    }
		    else {
				Error = true;
				ErrorReport = "Failed to parse the input field.";
				return(Error);
		    }

			// All whitespace is removed and the name lower-cased before lookup. For example, "1
			// Samuel" becomes "1samuel" and "Song of Songs" becomes "songofsongs".
			InputBookName = s[0].replaceAll("\\s*", "").toLowerCase();
			
			boolean Found = checkBook(InputBookName);	// Side-effect: set	name of book file on match.
			
			if (!Found) {
				Error = true;
				ErrorReport = "The given book name, \"" + InputBookName + "\", isn't in the Tanach.";
				return(Error);
			}


			String Remainder = Input.substring(s[0].length());
			/* Strip off the book field, to leave something like this:
			 *
			 *               8:21-9:8 
			 */
			
			String RemainderDeblanked = Remainder.replaceAll("\\s", "");
			// A whole book is stored as 1:1 through 1000:1000, a range past any real chapter and
			// verse.
			if (RemainderDeblanked.compareTo("*") == 0) {
				Chapter = 1;
				Verse = 1;
				LastChapter = 1000;
				LastVerse = 1000;
			}
			else {
			
				// Split around the hyphen:
				String[] StartLast = Remainder.split("-");
				
				// The starting chapter and verse:
				String Start = StartLast[0];
				
				String[] StartNs = Start.split(":");
				// For "8:21-9:8" this gives Chapter 8 and Verse 21, then LastChapter 9 and
				// LastVerse 8. Book names hold only letters and digits, so the only '-' is the
				// range separator.
				Chapter = Integer.parseInt(StartNs[0].replaceAll("\\s*", ""));
				Verse = Integer.parseInt(StartNs[1].replaceAll("\\s*", ""));
				
				
				// The ending chapter may be absent.  In that case, the starting chapter is used.
				String Last = StartLast[1];
				if (Last.indexOf(":") > 0) {
					String[] LastNs = Last.split(":");
					LastChapter = Integer.parseInt(LastNs[0].replaceAll("\\s*", ""));
					LastVerse = Integer.parseInt(LastNs[1].replaceAll("\\s*", ""));
				}
				else {
					// For "8:21-30" the range stays in chapter 8: LastChapter 8, LastVerse 30.
					LastChapter = Chapter;
					LastVerse = Integer.parseInt(Last.replaceAll("\\s*", ""));
				}
				
			}
			
			// Note: there is no check here on the actual chapter and verse limits.
		
		}
		else {
			Error = true;
			ErrorReport = "The text citation, \"" + Input + "\", has an incorrect format.";
			return(Error);
		}


    	// Returns true on error and false on success, the reverse of checkBook.
    	return(Error);	// But, should be returning a Citation object!
    }

 
    
    
    /** Simple debugging and user-validation output: output of the citation construct 
     *  or error report, for inspection.
     */
    public void write() {
        if (!Error) {
	    	System.out.println("\nCitation: "+
	    	        BookFilename + " " + Chapter + ":" + Verse + "-" + 
	                LastChapter + ":" + LastVerse + "\n");
        }
	    else {
	    	System.out.println("\nError report:\n" + ErrorReport + "\n"); 
	    }
	}

    /** In case the user wants to use the XML files without association to a DH file, use this access function.
     * 
     * @param useDHFiles Sets whether the DH versions of the book files are used, or not.
     */
    public void setDHFiles(boolean useDHFiles) {
    	this.useDHFiles = useDHFiles;
    }
    
    
    /** Array look-up to make sure the book being requested exists.  The full names
     * are tried first, and only then the abbreviations.  Side-effect: sets BookFilename
     * on a match.
     * 
     * @param bookname the String with the book name.
     * @return true if the book was found.
     */
    boolean checkBook(String bookname) {
    	
    	// Full names are tried before abbreviations. The names that appear in both lists ("joel",
    	// "job", "ruth", "ezra", "1kings", "2kings") map to the same index either way.
    	for (int k = 0; k < books.length; k++) {
    		if (bookname.compareTo(books[k]) == 0) {
    			if (useDHFiles) {
    			    BookFilename = CitationCheck.bookfilesDH[k];
    			}
    			else {
        			BookFilename = CitationCheck.bookfiles[k];
    			}
    			return(true);
    		}
    	}
    	for (int k = 0; k < books.length; k++) {
    		if (bookname.compareTo(bookabbrevs[k]) == 0) {
    			if (useDHFiles) {
    			    BookFilename = CitationCheck.bookfilesDH[k];
    			}
    			else {
        			BookFilename = CitationCheck.bookfiles[k];
    			}
    			return(true);
    		}
    	}
    	return (false);
    }
}
