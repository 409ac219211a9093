package com.milaza.Tanach.Supplements.Utilities;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.InputSource;

//----------------------------------------------------------------------//
public class Book {

//--------------------------------------------------------------------//
//------- Names and data about the Book passed to the constructor.	----//
//--------------------------------------------------------------------//

public String Filename;
public String BookName;			// The English name
public String HebrewBookName;	// In Hebrew
public String BookAbbrev;
public int    BookNumber;
public String Date;
public String Version;
public String TranscriptionDate;

public Document doc;

/**
 * A position is Chapter:Verse.GO, each counted from 1. Chapters and verses are picked by their
 * order in the XML, not by any number attribute.
 */
int Chapter;					// Current absolute position
int Verse;
int GO;
int Verses;						// Verses in Chapter, GOs in Verse

int GOs;						// The number of Gs and Cs in this Verse

Node GONode;
/**
 * This list is replaced on every getGOs() call, so it holds the GOs of the verse most recently
 * passed there. GONode is always taken from it at GO-1.
 */
NodeList GONodeList;

int EndChapter;					// The local last Chapter to be
int EndVerse  ;					// processed.  Initially set to the
int EndGO     ;					// last possible position.

int LastChapter;				// The global last Chapter...
int LastVerse;					// ... and Verse...
int LastGO;

/**
 * moreGOs() raises these when it crosses into a new verse or chapter. moreVerses() and
 * moreChapters() clear them when they report the change.
 */
boolean NewVerse;
boolean NewChapter;

// Input File buffer
File Infile;
FileInputStream FIS;

/**
 * open() refuses files larger than this many bytes. Every Book allocates the full buffer.
 */
final static int BufferLength = 2000000;
byte[] InputBuffer = new byte[BufferLength];
int ByteLength;

CachedXPathAPI cxp;

//--------------------------------------------------------------------//
//------- Constructor:  passed the name of the file to be open'd	----//
//--------------------------------------------------------------------//
public Book(String Filename) {

  // Open and read the input file
  open(Filename);

  // Parse the buffered input into the document
  opendoc();

  // Get the data on the book
  BookName      = getSingleNode("/Tanach/tanach/book/names/name");
  HebrewBookName = getSingleNode("/Tanach/tanach/book/names/hebrewname");
  // When the path is missing, getSingleNode() returns a message instead of digits, so a book
  // without a number element throws NumberFormatException here.
  BookNumber    = Integer.parseInt(getSingleNode("/Tanach/tanach/book/names/number")) ;
  BookAbbrev	= getSingleNode("/Tanach/tanach/book/names/abbrev");
  this.Filename	= getSingleNode("/Tanach/tanach/book/names/filename");

  Version = getSingleNode("/Tanach/teiHeader/fileDesc/editionStmt/edition/version");
  // The failure messages of getSingleNode() are also longer than ten characters, so a missing
  // version becomes 4.7 as well.
  if (Version.length()>10){   // Overlong version strings are replaced with 4.7
    Version = "4.7";
  }
  Date	  = getSingleNode("/Tanach/teiHeader/fileDesc/editionStmt/edition/date");
  TranscriptionDate = getSingleNode("/Tanach/teiHeader/profileDesc/creation/date");

  // Get book-level last positions
  LastChapter=getLastChapter();					// Get the last chapter number of this book
  // LastChapter is set first because setPosition() below rejects any chapter above it. Verses
  // count from 1, so a chapter's verse count is also its last verse number.
  LastVerse=getLastVerse(LastChapter);			// Get the last verse number of that chapter
  // GOs are numbered from 1, so this count is also the number of the last GO. The call loads
  // GONodeList for the last verse; setPosition() reloads it for 1:1.
  LastGO=getGOs(LastChapter,LastVerse);			// Get the number of GOs in that verse

  // Set end-position = last position in book
  EndChapter=LastChapter;
  // By default the end is the last GO of the book, so iteration covers the whole book until
  // setEndPosition() narrows it.
  EndVerse=LastVerse;
  EndGO=LastGO;

  // Set the current position at the beginning of the Book
  setPosition(1,1,1);
}

//--------------------------------------------------------------------//
public boolean moreChapters() {
	// A chapter change is reported only once, because the flag is cleared on the first true.
	if (NewChapter) {
		NewChapter=false;
		return true;
	}
	else
		return false;
}

//--------------------------------------------------------------------//
public boolean moreVerses() {
	// NewVerse is cleared either way. While NewChapter is still pending this answers false and
	// leaves the chapter change to moreChapters().
	if (NewVerse) {
		NewVerse=false;
		if (NewChapter)
			return false;
		else
			return true;
	}
	else
		return false;
}

//--------------------------------------------------------------------//
public boolean moreGOs() {
	// This steps one GO like nextPosition(), but answers true only for a step inside the same
	// verse. On a verse or chapter change it still moves to the first GO of the new verse, raises
	// the flags and answers false. At the end position it moves nothing and raises no flag.
	if (Chapter<EndChapter) {
		// Verses is the verse count of the current chapter, so failing this test means the last
		// verse of a chapter before the end chapter.
		if (Verse<Verses) {
			if (GO<GOs) {
				GO++;
				GONode = GONodeList.item(GO-1);  // The returned list is 0..n-1, GO is 1..n

				return true;					// We're in the middle of everything
			}
			else {								// At the end of this list of GOs
				Verse++;
				NewVerse=true;

				GO=1;							// Start at the first new one
				// getGOs() must run before the item() call, because it replaces GONodeList with
				// the new verse's list.
				GOs = getGOs(Chapter, Verse);
				GONode = GONodeList.item(GO-1);  // The returned list is 0..n-1, GO is 1..n

				return false;					// A new Verse!
			}
		}
		else {									// At the end of this list of Verses
			if (GO<GOs) {
				GO++;							// We are at the end of this verse, but
				GONode = GONodeList.item(GO-1);  // The returned list is 0..n-1, GO is 1..n

				return true;
			}
			else{
				Chapter++;
				NewChapter=true;
				// Verses must be refreshed for the new chapter, since the next step compares Verse
				// against it.
				Verses = getLastVerse(Chapter);
				Verse=1;
				NewVerse=true;

				GO=1;							// Start at the first new one
				GOs = getGOs(Chapter, Verse);
				GONode = GONodeList.item(GO-1);  // The returned list is 0..n-1, GO is 1..n

				return false;
			}
		}
	}
	else {
		// In the end chapter the verse limit is EndVerse, and in the end verse the GO limit is
		// EndGO, instead of the chapter's and verse's own counts.
		if (Verse<EndVerse) {
			if (GO<GOs) {
				GO++;
				GONode = GONodeList.item(GO-1);  // The returned list is 0..n-1, GO is 1..n

				return true;					// We're in the middle of everything
			}
			else {								// At the end of this list of GOs
				Verse++;
				NewVerse=true;

				GO=1;							// Start at the first new one
				GOs = getGOs(Chapter, Verse);
				GONode = GONodeList.item(GO-1);  // The returned list is 0..n-1, GO is 1..n

				return false;					// A new Verse!
			}
		}
		else {									// At the end of this list of Verses
			if (GO<EndGO) {
				GO++;							
				GONode = GONodeList.item(GO-1);  // The returned list is 0..n-1, GO is 1..n

				return true;
			}
			else
				return false;				// We really hit the end
		}
	}

}

//--------------------------------------------------------------------//
public boolean nextPosition() {

	// If we're not at the end...
	if (Chapter<EndChapter) {

		// Is this the end of the verse?
		if (Verse<Verses) {

			// Same verse, next GO
			if (GO<GOs) {
				// This follows the same walk as moreGOs() but without flags. Every step answers
				// true, even into a new verse or chapter; only the end position answers false and
				// leaves the position unchanged.
				GO++;
				GONode = GONodeList.item(GO-1);  // The returned list is 0..n-1, GO is 1..n

				return true;					// We're in the middle of everything
			}
			else {								// At the end of this list of GOs
				Verse++;
				GO=1;							// Start at the first new one
				GOs = getGOs(Chapter, Verse);
				GONode = GONodeList.item(GO-1);  // The returned list is 0..n-1, GO is 1..n

				return true;					// A new Verse!
			}
		}
		else {									// At the end of this list of Verses
			if (GO<GOs) {
				GO++;							
				GONode = GONodeList.item(GO-1);  // The returned list is 0..n-1, GO is 1..n

				return true;
			}
			else{
				Chapter++;
				Verse=1;
				Verses = getLastVerse(Chapter);
				GO=1;							// Start at the first new one
				GOs = getGOs(Chapter, Verse);
				GONode = GONodeList.item(GO-1);  // The returned list is 0..n-1, GO is 1..n

				return true;
			}
		}
	}
	else {
		if (Verse<EndVerse) {
			if (GO<GOs) {
				GO++;
				GONode = GONodeList.item(GO-1);  // The returned list is 0..n-1, GO is 1..n

				return true;					// We're in the middle of everything
			}
			else {								// At the end of this list of GOs
				Verse++;

				GO=1;							// Start at the first new one
				GOs = getGOs(Chapter, Verse);
				GONode = GONodeList.item(GO-1);  // The returned list is 0..n-1, GO is 1..n

				return true;					// A new Verse!
			}
		}
		else {									// At the end of this list of Verses
			if (GO<EndGO) {
				GO++;							
				GONode = GONodeList.item(GO-1);  // The returned list is 0..n-1, GO is 1..n

				return true;
			}
			else
				return false;				// We really hit the end
		}
	}
}

//--------------------------------------------------------------------//
//  setPosition(Chapter, Verse, GO) -- A complete position, please
//--------------------------------------------------------------------//
public void setPosition(int Chapter, int Verse, int GO){

  // Check the validity of the chapter
  if ((Chapter<1) | (Chapter>LastChapter)){
    // An invalid chapter leaves the whole position as it was.
    System.out.println ("Book; setPosition(): Specified Chapter, " + Chapter
    					+ " isn't in this book of " + LastChapter + " chapters.");
    return;										// No further action taken.
  }

  // Good chapter: get the number of verses in it and check the verse's validity
  int Verses = getLastVerse(Chapter);

  // Check the validity of the Verse
  if ((Verse<1) |( Verse>Verses)) {
    // An invalid verse likewise leaves the whole position as it was.
    System.out.println ("Book; setPosition(): Specified Verse, " + Verse
    					+ " isn't in this chapter, " + Chapter + ", of " + Verses + " verses.");
    return;										// No further action taken.
  }

  // Good verse: Set the position and check the number of GOs
  this.Chapter = Chapter;				// Set the new Chapter
  this.Verses = Verses;
  this.Verse = Verse;								// Set the new Verse

  // This also loads GONodeList for the new verse, which GONode is taken from below.
  GOs = getGOs(Chapter, Verse);

  // Check the validity of the GO
  if ((GO<1) |( GO>GOs)) {
    // At this point Chapter, Verse, GOs and GONodeList already refer to the new verse, while GO
    // and GONode are unchanged.
    System.out.println ("Book; setPosition(): Specified GO, " + GO
    					+ " isn't in this chapter:verse, " + Chapter + ":" + Verse
    					+ ", of " + GOs + " GOs.");
    return;										// No further action taken.
  }

  // Valid GO: set it, and set the GONodeList and the position NewChapter Flags
  this.GO = GO;
  GONode = GONodeList.item(GO-1);  // The returned list is 0..n-1, GO is 1..n

  // A position that was set directly is not reported as a new verse or chapter by moreVerses() or
  // moreChapters().
  NewVerse=false;
  NewChapter=false;

 } // setPosition

//--------------------------------------------------------------------//
public void setEndPosition (int EndChapter, int EndVerse, int EndGO) {
  // Check the validity of the chapter
  if ((EndChapter<0) | (EndChapter>LastChapter)){
    System.out.println ("Book; setEndPosition(): Specified Chapter, " +
    				EndChapter + " isn't in this book of " + LastChapter + " chapters.");
    return;										// No further action taken.
  }

  // The end is checked against the current start position, so setPosition() has to come before
  // this call. A zero, the last chapter, is never before it.
  if ((EndChapter>0) & (EndChapter<Chapter)) {
    System.out.println ("Book; setEndPosition(): Specified Chapter, " +
    				EndChapter + " is less than the starting chapter " + Chapter + " .");
    return;										// No further action taken.
  }

  // Good chapter: a zero is the last one. The end is set only once all checks have passed.
  if (EndChapter==0)
    EndChapter = LastChapter;

  // Get the number of verses in this chapter
  this.Verses = getLastVerse(EndChapter);

  // Check the validity of the Verse
  if ((EndVerse<0) |( EndVerse>Verses)) {	// Get last verse of Book if param == 0
    System.out.println ("Book; setEndPosition(): Specified Verse, " + EndVerse
    					+ " isn't in this chapter, " + Chapter + ", of " + Verses + " verses.");
    Verses = getLastVerse(Chapter);
    return;										// No further action taken.
  }

  // A zero, the last verse, is never before the starting verse.
  if ((EndChapter==Chapter) & (EndVerse>0) & (EndVerse<Verse)) {
    System.out.println ("Book; setEndPosition(): Specified verse, " +
    	EndVerse + " is less than the starting verse " + Verse + " in the last chapter.");
    Verses = getLastVerse(Chapter);
    return;										// No further action taken.
  }

  // Good verse: a zero is the last one. Check the number of GOs
  if (EndVerse==0)
    EndVerse = Verses;

  // This also loads GONodeList for the end verse, so the reloads below are needed before GONode
  // is stepped again.
  GOs = getGOs(EndChapter, EndVerse);

	  // Check the validity of the GO
  if ((EndGO<0) |( EndGO>GOs)) {
    System.out.println ("Book; setEndPosition(): Specified GO, " + EndGO
    				+ " isn't in this chapter:verse, " + EndChapter + ":" +
    				EndVerse + ", of " + GOs + " GOs.");
    Verses = getLastVerse(Chapter);
    GOs = getGOs(Chapter, Verse);
    return;										// No further action taken.
  }

  if ((EndChapter==Chapter)& (EndVerse==Verse) & (EndGO>0) & (EndGO<GO)) {
    System.out.println ("Book; setEndPosition(): Specified GO, " +
    	EndGO + " is less than the starting GO " + GO + " in the last chapter:verse.");
    Verses = getLastVerse(Chapter);
    GOs = getGOs(Chapter, Verse);
    return;										// No further action taken.
  }

  // Set the new end. A zero EndGO that passes the checks above becomes the end verse's GO count.
  this.EndChapter = EndChapter;
  this.EndVerse = EndVerse;
  if (EndGO>0)
    this.EndGO = EndGO;
  else
    this.EndGO = GOs;

    // This restores the counts and GONodeList of the current position. GONode itself was never
    // changed in this method.
    Verses = getLastVerse(Chapter);
    GOs = getGOs(Chapter, Verse);

 } // setEndPosition

//--------------------------------------------------------------------//
public String[] getNotes() {
  // Return all the notes at this position as an array of String

  // If this position is a note, return it, as set by getGOs()
  if (GONode.getNodeName().compareTo("x")==0){
    // The GO list includes x elements, so the current GO can itself be a note; its text is then
    // the only result.
    String[] Result = new String[1];
    Result[0]=getTextContents(GONode);
    System.out.println(BookName + " " + Chapter + ":" + Verse + " - Verse-level note found.");
    return Result;
  }

  // Else, it should be a GO (or a gap)

  int NoteCount=0;

  // Loop through all subnodes to count the notes
  NodeList nl = GONode.getChildNodes();
  // Two passes run over the same children: the first counts, the second fills. The array is
  // therefore exactly as long as the number of x children, and empty when there are none.
  int l = nl.getLength();

  for (int k=0; k<l; k++) {
    Node nx=nl.item(k);
    String tag= nx.getNodeName();
    if (tag.compareTo("x")==0)
      NoteCount++;
  }

  // Create a result array
  String[] Result = new String[NoteCount];

  // Loop through all subnodes and create the String of Notes
  int NoteIndex=0;

  for (int k=0; k<l; k++) {
    Node nx=nl.item(k);
    String tag= nx.getNodeName();

    if (tag.compareTo("x")==0){
      // getTextContents() keeps the note's direct text and the text of its s children.
      Result[NoteIndex]=getTextContents(nx);
      NoteIndex++;
    }
  }

  return Result;

} // getNotes()


//--------------------------------------------------------------------//
public String[] getTextDecorations() {
  // Return all the text decorations at this position as an array of String

  // Loop through all subnodes to count the decorations
  NodeList nl = GONode.getChildNodes();
  // This uses the same two-pass pattern as getNotes(), for s children. Only direct children of the
  // GO are counted.
  int l = nl.getLength();
  int DecorationCount=0;

  for (int k=0; k<l; k++) {
    Node nx=nl.item(k);
    String tag= nx.getNodeName();
    if (tag.compareTo("s")==0)
      DecorationCount++;
  }

  // Create a result array
  String[] Result = new String[DecorationCount];

  // Loop through all subnodes and collect the decorations
  int DecorationIndex=0;

  for (int k=0; k<l; k++) {
    Node nx=nl.item(k);
    String tag= nx.getNodeName();

    if (tag.compareTo("s")==0){
      Result[DecorationIndex]=getTextContents(nx);
      DecorationIndex++;
    }
  }

  return Result;

} // getTextDecorations()

//--------------------------------------------------------------------//
public boolean hasNotes() {
  // Return true if any Note exists at this position

  // Loop through all subnodes to look for a note
  NodeList nl = GONode.getChildNodes();
  // Only direct children are examined, so a note nested inside another element is not found.
  int l = nl.getLength();

  String tag="";

  if (l>0) {
    for (int k=0; k<l; k++) {
      tag= nl.item(k).getNodeName();
      if  (tag.compareTo("x")==0)	return true;
     }
  }
  return false;

} // hasNotes()

//--------------------------------------------------------------------//
public boolean hasTextDecorations() {
  // Return true if any text decoration exists at this position

  // Loop through all subnodes to look for a decoration
  NodeList nl = GONode.getChildNodes();
  int l = nl.getLength();

  String tag="";

  if (l>0) {
    for (int k=0; k<l; k++) {
      tag= nl.item(k).getNodeName();
      if  (tag.compareTo("s")==0)	return true;
     }
  }
  return false;

} // hasTextDecorations()


//--------------------------------------------------------------------//
public String getGOType(){
  // This is the element name of the current GO, one of the names selected in getGOs().
  return GONode.getNodeName();
}


//--------------------------------------------------------------------//
public String getFullGOText() {
  // Return the text at this position with embedded <x>xxxx</x> notes.

  // Loop through all subnodes to collect the text and notes
  StringBuffer contents=new StringBuffer();
  // Text nodes and s content are joined in document order, and each x child is wrapped in literal
  // <x>...</x>. Other child elements are dropped.
  NodeList childNodes = GONode.getChildNodes();
  for( int i = 0; i < childNodes.getLength(); i++ ) {
    if( childNodes.item( i ).getNodeType() == Node.TEXT_NODE )
      contents.append( childNodes.item( i ).getNodeValue() );
    if (childNodes.item(i).getNodeName().compareTo("s")==0)
      contents.append( getTextContents(childNodes.item( i )));
    if (childNodes.item(i).getNodeName().compareTo("x")==0) {
      contents.append ("<x>");
      contents.append(getTextContents(childNodes.item( i )));
      contents.append ("</x>");
    }
  }
  return( contents.toString() );

} // getFullGOText()


//--------------------------------------------------------------------//
public String getGOText() {
  // Return the text at this position

  return getTextContents (GONode);

 } // getGOText()

//--------------------------------------------------------------------//
public int getChapter()	{return Chapter;}

//--------------------------------------------------------------------//
public int getVerse()	{return Verse;}

//--------------------------------------------------------------------//
public int getGO()	{return GO;}

//--------------------------------------------------------------------//
public int getGOs()
  { return GOs;}

//--------------------------------------------------------------------//
public String getSingleNode(String Path) {
  // Return an unadorned (ie, no subnodes) single node as a string, given its path
  Node n = null;
  try{
    // selectSingleNode takes the first match in document order.
    n = cxp.selectSingleNode(doc, Path);
  }
  catch (Exception e){
    System.out.println ("Book; getSingleNode: Couldn't get a node for path " + Path + ".\n" + e);
  }

  // This never returns null. A missing path yields a message string, which callers that parse a
  // number turn into NumberFormatException.
  if(n== null)
    return "Book; getSingleNode(): Path not found: " + Path;


  NodeList nl = n.getChildNodes();
  // A node with more than one child is refused; a node with no children yields an empty string.
  if (nl.getLength()>1)
    return "Book; getSingleNode(): Path " + Path + " contains subnodes.";

  return getTextContents(n);
} // getSingleNode

//--------------------------------------------------------------------//
@Override
public String toString()  {

  String S="\n";
  S+= "\nFilename:              " + Filename + "\n";
  S+= "\nBook:                  " + BookName;
  S+= "\nBookAbbrev             " + BookAbbrev;
  S+= "\nDate:                  " + Date;
  S+= "\nTranscriptionDate:     "	+ TranscriptionDate;
  S+= "\nLast Chapter:Verse.GO: " + LastChapter
	  		+ ":" + LastVerse + "." + LastGO;
  S+= "\n";
  return S;
}

//--------------------------------------------------------------------//
public String getPositionString(){
    String S=BookAbbrev + " ";

    S=S+Chapter + ":";
    S=S+Verse + ".";
    S=S+GO;
    return S;
}

//--------------------------------------------------------------------//
//	getLastChapter() -- Get the last chapter number from the XML node
//
//--------------------------------------------------------------------//
public int getLastChapter(){
  // The path is relative, but with the Document as context it reaches the same root element as the
  // absolute paths.
  return Integer.parseInt(getSingleNode( "Tanach/tanach/book/cs"));
}

//--------------------------------------------------------------------//
//	getTotalVerses() -- Get the total number of verses from the XML node
//
//--------------------------------------------------------------------//
public int getTotalVerses(){
  return Integer.parseInt(getSingleNode( "Tanach/tanach/book/vs"));
}

//--------------------------------------------------------------------//
//	getLastVerse (int Chapter) -- Get the number of verses in the
//							.../book.c[]/vs
//--------------------------------------------------------------------//
public int getLastVerse(int Chapter){
  // c[n] picks the n-th c element by position, so chapters are counted by their order in the file.
  String Selection = "/Tanach/tanach/book/c[" + Chapter + "]/vs";
  return Integer.parseInt(getSingleNode(Selection));
}

//--------------------------------------------------------------------//
//	getGOs(int Chapter, int Verse) -- Load GONodeList for the verse
//							.../book/c[]/v[] and return its length
//--------------------------------------------------------------------//
int getGOs(int Chapter, int Verse) {

  // v[n] likewise picks the verse by position within its chapter.
  String Selection="/Tanach/tanach/book/c[" + Chapter +"]/v[" + Verse + "]";

  NodeIterator VersesIterator =null;
  try{
    VersesIterator = cxp.selectNodeIterator (doc,Selection);
  }
    catch(Exception e){
    System.out.println ("Book: setPosition(): Exception in getting VersesIterator: "+ e);
  }

    // Get the whole list of GONodes
    GONodeList = null;
 
	// Only the first matching v is used.
	Node n=VersesIterator.nextNode();

    try {
    	// A union comes back in document order, so GO numbers follow the text whatever the element
    	// type. x notes count as GOs here.
    	GONodeList = cxp.selectNodeList (n, "w | q | k | samekh | pe | reversednun | x " );
    }
    catch (TransformerException e) {
      System.out.println ("Book; setPosition: TransformerException: "+e);
    }

	// A verse with no GOs gives 0, and GONodeList.item(0) then returns null.
	return GONodeList.getLength();

}

//--------------------------------------------------------------------//
//	getGONodeList(Node n) -- from the param, get the list
//							v/w | / q | k | / samekh | pe
//--------------------------------------------------------------------//
NodeList getGONodeList (Node n) {

	NodeList gos=null;
    try{
      // This list is narrower than the one in getGOs(): reversednun and x are not included.
      gos = cxp.selectNodeList (n, "w | q | k | samekh | pe " );
    }
    catch (TransformerException e){
      System.out.println ("Book; getGONodeList(): TransformerException: " + e);
    }
    return gos;
}

//--------------------------------------------------------------------//
//	getCV (Node node)	-- Get the Chapter:Verse of this node, set the members
//							Chapter, Verse
//--------------------------------------------------------------------//
void getCV (Node v) {
  try {
    // The chapter is the parent's n attribute and the verse is the node's own. A missing attribute
    // evaluates to NaN, which the cast to int turns into 0.
    XObject chapterObj = cxp.eval (v, "../@n");
	Chapter  = (int) chapterObj.num();


    XObject verseObj = cxp.eval(v, "@n");
    Verse=(int) verseObj.num();
  }

  catch (TransformerException e) {
    System.out.println ("Book; setPosition(): TransformerException: "+e);
  }
}

//--------------------------------------------------------------------//
//	getTextContents(Node node) -- Return the string representation of
//							the passed node, embellishments excluded
//--------------------------------------------------------------------//
String getTextContents(Node node) {

  // Get all text nodes of the GOs, not including the Notes.
  StringBuffer contents=new StringBuffer();
  NodeList childNodes = node.getChildNodes();
  for( int i = 0; i < childNodes.getLength(); i++ ) {
    // Only direct text and s children count, recursing through s; x notes and other elements are
    // skipped. For example, children text "ab", s "c", x "d" give "abc".
    if( childNodes.item( i ).getNodeType() == Node.TEXT_NODE )
      contents.append( childNodes.item( i ).getNodeValue() );
    if (childNodes.item(i).getNodeName().compareTo("s")==0)
      contents.append( getTextContents(childNodes.item( i ) ));
  }
  return( contents.toString() );
}   // getTextContents()

//--------------------------------------------------------------------//
//	opendoc() -- Create the document builder
//
//--------------------------------------------------------------------//
void opendoc() {

  // Information extraction
  cxp = new CachedXPathAPI();

  // Load the input stream into the document builder, via buffer of content

  InputSource in = new InputSource( new ByteArrayInputStream( InputBuffer, 0, ByteLength ) );

  // Only the ByteLength bytes read by open() are parsed. If open() returned before reading,
  // ByteLength is 0 and the parse fails, which stops the constructor with the file's name.
  DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
  dfactory.setNamespaceAware(true);

  try {
    doc = dfactory.newDocumentBuilder().parse (in);
  }

  catch (Exception e) {
    System.out.println ("Book; opendoc(): Exception in getting document: "+ e);
    throw new IllegalArgumentException("Book; opendoc(): " + Infile.getPath() + " can't be read as XML.", e);
  }//catch
}   // opendoc()

//--------------------------------------------------------------------//
//	open(String Filename) -- Open and read the input file
//
//--------------------------------------------------------------------//
void open(String Filename) {
  Infile = new File(Filename);
  try {
    FIS = new FileInputStream (Infile);
    // For a freshly opened file, available() gives its remaining length, which is checked against
    // the buffer before any read.
    if (FIS.available()>BufferLength) {
      System.out.println ("Book; open(): The input file length, " + FIS.available() + " bytes,\nis too long for the internal buffer of " + BufferLength +" bytes.");
      // Returning here leaves ByteLength at 0.
      FIS.close();
      return;
    }
  }
  catch (IOException e){
    System.out.println ("Book; open(): Error in opening FileInputStream.\n\n" + Infile.getPath() + "\n\n" + e.toString() + "\nNo further action taken.");
    return;
  }

  try {	// to read the FileInputStream
    // opendoc() parses exactly the count returned by this single read.
    ByteLength = FIS.read(InputBuffer);
  }
    catch (IOException e){
    System.out.println ("Book; open(): Error on read of input file.\n\n" + Infile.getPath() + "\n\n" +e.toString() + "\nNo further action taken.");
    try { FIS.close(); } catch (IOException e2) { }
    return;
  }

  try {
    FIS.close();
  }
  catch (IOException e){
    System.out.println ("Book; open(): Error on close of input file.\n\n" + Infile.getPath() + "\n\n" + e.toString() + "\nNo further action taken.");
  }

}   // open ()

}
