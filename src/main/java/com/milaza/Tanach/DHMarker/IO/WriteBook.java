/*
 * Writes a TEI-style Tanach XML output through an XMLWriter. It copies header parts and book
 * content from a source book Document by XPath and adds Documentary Hypothesis notes. The
 * constructor fixes the date strings, the run identification and the expected extent, then opens
 * the writer. Callers then use openOutputBook, then openCurrentBook, chapter copying and
 * closeCurrentBook for each book, and finally closeOutputBook. Each method writes tags at fixed
 * indent levels that assume this order. Book, DH and both Documents are shared by all of these
 * steps.
 */
package com.milaza.Tanach.DHMarker.IO;

import com.milaza.Tanach.DHMarker.DHMarker;
import com.milaza.Tanach.DHMarker.Source;
import com.milaza.Tanach.WLC2XML.Utilities.FileRead;
import com.milaza.Utilities.Fmt;
import com.milaza.Utilities.XMLWriter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Document;

public class WriteBook {
	/**
	 * This format gives the day-level edition date, while the static FullDateFormat adds the time
	 * for the run identification.
	 */
	final SimpleDateFormat DateFormat = new SimpleDateFormat ("dd MMM yyyy");
	static SimpleDateFormat FullDateFormat = new SimpleDateFormat ("dd MMM yyyy @ HH:mm.ss");
	/**
	 * Set from FileRead.fileExtent for Directory+Filename+".xml" and written into the extent
	 * element followed by " bytes".
	 */
	public int ExpectedExtent = 0;
	public XMLWriter W;
	public Document doc;
	public Document DHdoc;
	public int Chapter = 0;
	public boolean WithDHMarkings;
	public String Sources;
	public ReadBook Book;
	public ReadDH DH;
	public Source Source;
	Fmt F = new Fmt();
	String Filename;
	String DateTime;
	String FullDateTime;
	String RunIdentification;
	
public WriteBook(ReadBook Book, ReadDH DH, String Directory, String Filename, 
		String XSLXSDName, String ToXSL ) {
	this.Book = Book;
	this.DH = DH;
	WithDHMarkings = true;
	Sources = "";
	this.Filename = Filename;
	
		Date DT = new Date();
		// An empty DHMarker.ForcedXMLDate means today's date is used. Any other value replaces it
		// in the edition date only, because FullDateTime always comes from the clock.
		if(DHMarker.ForcedXMLDate.compareTo("") == 0)
			DateTime = DateFormat.format(DT);
		else
			DateTime = DHMarker.ForcedXMLDate;
		FullDateTime = FullDateFormat.format(DT);
		RunIdentification = "Documentary Hypothesis annotations applied by DHMarker of " +
			DHMarker.ProgramDate + " at " + FullDateTime + ". Build number: " +
			DHMarker.Build + "." ;
	
	// doc starts as the constructor's book; openCurrentBook later replaces it with each new book,
	// so openOutputBook copies header parts from this first book.
	doc = Book.getDocument();
	DHdoc = DH.getDocument();
	
	ExpectedExtent = FileRead.fileExtent( Directory + Filename + ".xml" );

	// Open the XMLWriter
	W = new XMLWriter( Directory,Filename,"Tanach",ToXSL + "Tanach.xsd");
}
/**
 * Writes the whole teiHeader at indent levels 0 to 5 and leaves the tanach element open for the
 * books that follow; closeOutputBook closes it.
 */
public void openOutputBook( String Date, String Name, String HebrewName, String ShortDescription ) {
	W.openTag("teiHeader", 0);
	W.openTag("fileDesc", 1);
	//
	// Copy elements of fileDesc element from original book with edit
	//
	W.openTag("titleStmt", 2);
	// The first three titles are copied from the source header, then three new titles hold the
	// name, the Hebrew name and the output file name.
	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/titleStmt/title[1]", 3);
	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/titleStmt/title[2]", 3);
	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/titleStmt/title[3]", 3);

	W.openAttributedTags2("title", 3, "level", "a", "type", "main"); 
	W.writeString( Name );
	W.closeTagNoCR( "title", 3 );
	W.openAttributedTags2("title", 3, "level", "a", "type", "mainhebrew"); 
	W.writeString( HebrewName );
	W.closeTagNoCR( "title", 3 );
	W.openAttributedTags2("title", 3, "level", "a", "type", "filename");
	W.writeString( Filename );
	W.closeTagNoCR("title", 3);

	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/titleStmt/editor[1]");
	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/titleStmt/editor[2]");
	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/titleStmt/respStmt[1]");
	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/titleStmt/respStmt[2]");
	W.closeTag("titleStmt", 2);

	// editionStmt
	W.openTag("editionStmt", 2);
	W.openTag("edition", 3);
	// Name and Sources choose the edition text. A name other than Torah with an empty Sources
	// gives the marked-codex wording. A name other than Torah with Sources "J" gives "J source(s)
	// Torah ...". The name Torah with an empty Sources gives the plain Torah wording. The name
	// Torah with a non-empty Sources matches no branch and writes no text.
	if(Name.compareTo("Torah")!=0 & (Sources.length() == 0))
		W.writeString("Unicode/XML Westminster Leningrad Codex with Documentary Hypothesis markings");
	else if(Name.compareTo("Torah")!=0 & (Sources.length() != 0))
		W.writeString(Sources + " source(s) Torah from the Unicode/XML Westminster Leningrad Codex");
	else if(Name.compareTo("Torah")==0 & (Sources.length() == 0))
		W.writeString("Torah from the Unicode/XML Westminster Leningrad Codex");
	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/editionStmt/edition/version", 4);
	W.writeString( "date", 4,  DateTime);
	W.closeTag("edition", 3);
	// editionStmt respStmt
	W.openTag("respStmt", 3);
	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/editionStmt/respStmt/resp", 4);
	// For the name Torah the run identification is rewritten to say the file was created rather
	// than annotated, and the rewritten value stays in the field.
	if(Name.compareTo("Torah")==0)
		RunIdentification = "Created by DHMarker of " + DHMarker.ProgramDate + " at " +
			FullDateTime + ". Build number: " + DHMarker.Build + "." ;
	W.writeString("resp", 4, RunIdentification );
	W.closeTag("respStmt", 3 );
	W.closeTag("editionStmt", 2);
	// end editionStmt

	W.writeString("extent", 2, F.i( ExpectedExtent, 10 ) + " bytes");

	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/publicationStmt", 2);
	W.openTag("notesStmt", 2); 
	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/notesStmt/note[1]", 3);
	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/notesStmt/note[2]", 3);
	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/notesStmt/note[3]", 3);
	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/notesStmt/note[4]", 3);
	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/notesStmt/note[5]", 3);
	W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/notesStmt/note[6]", 3);
	// Add new notes
	if(WithDHMarkings) {
		if(Sources.length() == 0) {
			String DHNote1 = "Documentary Hypothesis (DH) source markings from Richard E. Friedman's " +
				"\"Who wrote the Bible, Second Edition\", pages 246-253, 1997, have been added.";
			// These relative paths are evaluated with the document node as context, so they select
			// the same nodes as /Marking/DHheader/date.
			String DHDate = DH.getTextContent("Marking/DHheader/date");
			String DHFilename = DH.getTextContent("Marking/DHheader/filename");
			String DHNote2 = "Markings are from file " + DHFilename + " dated " +
				DHDate + ". ";
			W.writeString("note", 3, DHNote1);
			W.writeString("note", 3, DHNote2);
		}
		else {
			String DHNote1 = "This is a single-source Torah marked for the " +
				Sources + " source(s) as defined in Richard E. Friedman's " +
				"Who wrote the Bible, Second Edition, pages 246-253, 1997.";
			W.writeString("note", 3, DHNote1);
		}
	}
	W.closeTag("notesStmt", 2);

	W.openTag("sourceDesc", 2);
	W.writeXPath( doc,"/Tanach/teiHeader/fileDesc/sourceDesc/biblItem[1]", 3);
	W.writeXPath( doc,"/Tanach/teiHeader/fileDesc/sourceDesc/biblItem[2]", 3);
	W.writeXPath( doc,"/Tanach/teiHeader/fileDesc/sourceDesc/biblItem[3]", 3);
	W.writeXPath( doc,"/Tanach/teiHeader/fileDesc/sourceDesc/biblItem[4]", 3);
	// Only output not named Torah gets the extra bibliographic item describing the book that the
	// markings come from.
	if(Name.compareTo("Torah")!=0 ) {
		W.openTag("biblItem", 3);
		W.writeString("title", 4, "Who wrote the Bible?");
		W.writeString("author", 4, "Friedman, Richard Elliot");
		W.writeString("edition", 4, "Second");
		W.openTag("imprint", 4);
		W.writeString("publisher", 5, "HarperCollins Publishers.");
		W.writeString("pubPlace", 5, "New York");
		W.writeString("date", 5, "1997");
		W.closeTag("imprint", 4);
		W.openAttributedTag("idno", 4, "type", "IBSN");
		W.writeString("0-06-063035-3");
		W.closeTagNoCR("idno", 4);
		W.closeTag("biblItem", 3);
	}
	W.closeTag("sourceDesc", 2);

	W.closeTag("fileDesc", 1);

	// encodingDesc, profileDesc and changeDesc are copied unchanged from the source header.
	W.writeXPath( doc, "/Tanach/teiHeader/encodingDesc", 1);
	W.writeXPath( doc, "/Tanach/teiHeader/profileDesc", 1);
	W.writeXPath( doc, "/Tanach/teiHeader/changeDesc", 1);
	W.closeTag("teiHeader", 0);
	// tanach is left open here, and each openCurrentBook/closeCurrentBook pair writes one book
	// element inside it.
	W.openTag( "tanach", 0 ); 
}
/**
 * Switches doc to the new book so later copies read from it. It then writes the book's names and
 * the DH marking element from the specification document, and resets Chapter so closeCurrentBook
 * closes no chapter tag.
 */
public void openCurrentBook(ReadBook Book) {
	doc = Book.getDocument();
	W.openTag( "book", 1 ); 
	W.writeXPath( doc, "/Tanach/tanach/book/names", 2  );
	W.writeXPath( DHdoc, "/Marking/DHbook/marking", 2 );
	Chapter = 0;
}
public void copyChapters() {
	// Copies every c element of the current book whole, so no chapter tag is left open by this
	// call.
	W.writeXPath( doc, "/Tanach/tanach/book/c", 2 );
}
public void closeCurrentBook() {
	// A nonzero Chapter means a c element was opened without its vs. For example, Chapter 3 writes
	// book/c[3]/vs and closes c before the book's own vs and cs.
	if(Chapter != 0) {
		W.writeXPath( doc, "/Tanach/tanach/book/c[" + Chapter + "]/vs", 3 );
		W.closeTag( "c", 2 );
	}
	W.writeXPath( doc, "/Tanach/tanach/book/vs", 2 );
	W.writeXPath( doc, "/Tanach/tanach/book/cs", 2 );
	W.closeTag( "book", 1 ); 
}

public void closeOutputBook() {
	// Closes tanach, then copies the top-level notes from whichever book doc points to last, and
	// only then closes the writer.
	W.closeTag("tanach", 0); 

	W.writeXPath( doc, "/Tanach/notes");
	W.close();
}

}
