package com.milaza.Tanach.DHMarker.IO;

import com.milaza.Tanach.DHMarker.DHMarker;
import com.milaza.Tanach.DHMarker.Source;
import com.milaza.Tanach.WLC2XML.Utilities.FileRead;
import com.milaza.Utilities.Fmt;
import com.milaza.Utilities.XMLWriter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.w3c.dom.Document;

/**
* WriteMultibook writes marked-up XML output file of a Tanach sefer or for the whole Tanach.  Since the 
* two output files are so similar, the goal was to bring file writing to a common lowest level for easier
* maintenance.  The constructor takes an additional calling argument of XSL file name.
* <p>
* The output XML is based on the input XML read through ReadBook; the header and book content are
* copied from it by XPath.<p>
* 
* The constructor parameters are:<p>
* 
* Book - the ReadBook supplying the input document<br>
* Directory - is the relative or absolute directory to be prefixed to all file names<br>
* Filename - the output xml filename<br>
* XSLXSDName - the XSD name<br>
* ToXSL - the xsl stylesheet for the output xml<br>
* Source - the source marking object, or null if no sources are to be marked<br>
* Sources - the source(s) to be marked, or empty if none
* 		<p>
* 
* The usage sequence is:<p>
* 
* 1. WriteMultibook(ReadBook Book, String Directory, String Filename, String XSLXSDName, String ToXSL,
*    Source Source, String Sources) - open the file <br>
* 2. openOutputBook(String, String, String, String) - write the header document section <br>
* 3. openCurrentBook(ReadBook Book, ReadDH DH) - opening book processing.<br>
* 4. copyChapters() - copy the chapter and verse content from the previous file.<br>
* 5. closeCurrentBook() - closing book processing.<br>
* 6. repeat 3, 4 and 5 as need for the number of books<br>
* 7. closeOutputBook() - closing XML file processing.<br>
* <p>
* 
* Uses the "Torah" header when Name is <code>Torah</code>, otherwise a header similar to the
* single-source Torah format.
*/
public class WriteMultibook{

	/**
	 * The short date goes into the header's edition date. The pattern gives, for example, 05 Mar
	 * 2009.
	 */
	final SimpleDateFormat DateFormat = new SimpleDateFormat ("dd MMM yyyy");
	/**
	 * This formatter is static, so every instance shares it. SimpleDateFormat keeps mutable state,
	 * so format with it from one thread at a time.
	 */
	static SimpleDateFormat FullDateFormat = new SimpleDateFormat ("dd MMM yyyy @ HH:mm.ss");
	
	public int ExpectedExtent=0,
		Chapter=0;
	public XMLWriter W;
	public Document doc, DHdoc;
	public String Sources;
	public ReadBook Book;
	public Source Source;
	
	public boolean Markings;

	Fmt F=new Fmt();
	String Filename, DateTime, FullDateTime, RunIdentification;
	

	public WriteMultibook(ReadBook Book, String Directory, String Filename, 
		String XSLXSDName, String ToXSL, Source Source, String Sources){

		final String RootElement="Tanach";
		this.Book=Book;
		this.Filename=Filename;
		this.Source=Source;
		this.Sources=Sources;
			
			Markings=true;
			// Markings is false when there is no Source object or Sources is empty. Sources is
			// only read when Source is non-null, so it must then be non-null.
			if ((Source == null) || (Sources.length()==0)) {
				Markings=false;
			}
		
		Date DT=new Date();
		// Unless DHMarker.ForcedXMLDate is set, the header date is today's date. The forced value
		// is written as given, without formatting.
		if (DHMarker.ForcedXMLDate.compareTo("") == 0) {
			DateTime=DateFormat.format(DT);
		} else {
			DateTime=DHMarker.ForcedXMLDate;
		}
		// The full timestamp always comes from the clock, even when the short date is forced.
		FullDateTime=FullDateFormat.format(DT);
		RunIdentification="Documentary Hypothesis annotations applied by DHMarker of "+DHMarker.ProgramDate+
			" at "+FullDateTime+". Build number: "+DHMarker.Build+".";

		//read expected output file length
		doc=Book.getDocument();
		// The extent is read before the XMLWriter is created for the same path. The header
		// therefore records the size of the file left by the previous run, or 0 if it could not be
		// opened.
		ExpectedExtent=FileRead.fileExtent(Directory+Filename+".xml");
		if (ExpectedExtent == 0) {
			System.out.println("WriteMultibook: Unable to read previous file extent.  Not a problem!");
		}
		
		//open the output file
		W=new XMLWriter(Directory,Filename,RootElement,XSLXSDName,RootElement,ToXSL);
	}

	
	/////////////////////////////////////////////////////////////////////////////////////
	/**
	 * openOutputBook is the first call after constuction of the class to open the book up and put out
	 * any preliminary headers.<p>
	 * 
	 * It is followed with call to openCurrentBook as each book is started.<p>
	 * 
	 * @param Date is the date to be entered into the prolog related to the accuracy of the sources.
	 * @param Name is the name of the current book.
	 * @param HebrewName is the Hebrew name of the current book.
	 * @param ShortDescription is a short text description of the book.
	 * @return nothing
	 */

	public void openOutputBook(String Date, String Name, String HebrewName, String ShortDescription){
		
		
		//Process the prolog data as it was incoming
		W.openTag("teiHeader",0);
		
		W.openTag("fileDesc",1);
		W.openTag("titleStmt",2);
		W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/titleStmt/title[1]",3);
		W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/titleStmt/title[2]",3);
		W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/titleStmt/title[3]",3);

		W.openAttributedTags2("title",3,"level","a","type","main");
		W.writeString(Name);
		W.closeTagNoCR("title",3);

		W.openAttributedTags2("title",3,"level","a","type","mainhebrew");
		W.writeString(HebrewName);
		W.closeTagNoCR("title",3);

		W.openAttributedTags2("title",3,"level","a","type","filename");
		W.writeString(Filename);
		W.closeTagNoCR("title",3);

		W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/titleStmt/editor[1]");
		W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/titleStmt/editor[2]");

		W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/titleStmt/respStmt[1]");
		W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/titleStmt/respStmt[2]");
		W.closeTag("titleStmt",2);
		
		W.openTag("editionStmt",2);
		W.openTag("edition",3);

		// With Name "Torah" and a non-empty Sources, none of the branches match and no edition
		// text precedes the version.
		if ((Name.compareTo("Torah") !=0) & (Sources.length()==0)) {
				W.writeString("Unicode/XML Westminster Leningrad Codex with Documentary Hypothesis " +
					"markings");
			} else if ((Name.compareTo("Torah") !=0) & (Sources.length()!=0)) {
				W.writeString(Sources+
					" source(s) Torah from the Unicode/XML Westminster Leningrad Codex");
			} else if ((Name.compareTo("Torah") ==0) & (Sources.length()==0)) {
				W.writeString("Torah from the Unicode/XML Westminster Leningrad Codex");
			}
			
		W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/editionStmt/edition/version",4);

		
		W.writeString("date",4,DateTime);
		W.closeTag("edition",3);


		W.openTag("respStmt",3);
		W.writeXPath(doc,"/Tanach/teiHeader/fileDesc/editionStmt/respStmt/resp", 4);
		// For Torah the run line is replaced, and the field keeps the new wording for the rest of
		// this instance.
		if (Name.compareTo("Torah") == 0) {
				RunIdentification="Created by DHMarker of "+DHMarker.ProgramDate+
					" at "+FullDateTime+". Build number: "+DHMarker.Build+".";
			}
		W.writeString("resp",4,RunIdentification);
		W.closeTag("respStmt",3);
		
		W.closeTag("editionStmt",2);

		
		// This is the previous run's byte count from the constructor, not the size of the file
		// being written now.
		W.writeString("extent",2,F.i(ExpectedExtent,10)+" bytes");
		W.writeXPath(doc, "/Tanach/teiHeader/fileDesc/publicationStmt",2);
		
		W.openTag("notesStmt",2);
		W.writeXPath(doc,"/Tanach/teiHeader/fileDesc/notesStmt/note[1]",3);
		W.writeXPath(doc,"/Tanach/teiHeader/fileDesc/notesStmt/note[2]",3);
		W.writeXPath(doc,"/Tanach/teiHeader/fileDesc/notesStmt/note[3]",3);
		W.writeXPath(doc,"/Tanach/teiHeader/fileDesc/notesStmt/note[4]",3);
		W.writeXPath(doc,"/Tanach/teiHeader/fileDesc/notesStmt/note[5]",3);
		W.writeXPath(doc,"/Tanach/teiHeader/fileDesc/notesStmt/note[6]",3);
		// The source note appears only when markings are being applied.
		if (Markings) {
			String DHNote1="This is a single-source Torah marked for the "+Sources+
				" source(s) as defined in Richard E. Friedman's Who wrote the Bible, Second Edition, pages 246-253, 1997.";
			
			W.writeString("note", 3, DHNote1);
		}
		W.closeTag("notesStmt",2);
		
		W.openTag("sourceDesc",2);
		W.writeXPath(doc,"/Tanach/teiHeader/fileDesc/sourceDesc/biblItem[1]",3);
		W.writeXPath(doc,"/Tanach/teiHeader/fileDesc/sourceDesc/biblItem[2]",3);
		W.writeXPath(doc,"/Tanach/teiHeader/fileDesc/sourceDesc/biblItem[3]",3);
		W.writeXPath(doc,"/Tanach/teiHeader/fileDesc/sourceDesc/biblItem[4]",3);

		// Every name except "Torah" gets this extra bibliographic entry.
		if (Name.compareTo("Torah") != 0) {
			W.openTag("biblItem",3);
			W.writeString("title",4,"Who wrote the Bible?");
			W.writeString("author",4,"Friedman, Richard Elliot");
			W.writeString("edition",4,"Second");
			W.openTag("imprint",4);
			W.writeString("publisher",5,"HarperCollins Publishers.");
			W.writeString("pubPlace",5,"New York");
			W.writeString("date",5,"1997");
			W.closeTag("imprint",4);
			W.openAttributedTag("idno",4,"type","IBSN");
			W.writeString("0-06-063035-3");
			W.closeTagNoCR("idno",4);
			W.closeTag("biblItem",3);
		}
		
		W.closeTag("sourceDesc",2);

		
		W.closeTag("fileDesc",1);
		
		W.writeXPath(doc, "/Tanach/teiHeader/encodingDesc",1);
		W.writeXPath(doc, "/Tanach/teiHeader/profileDesc",1);
		W.writeXPath(doc, "/Tanach/teiHeader/changeDesc",1);
		
		W.closeTag("teiHeader",0);
		
		// The tanach element stays open across all the openCurrentBook and closeCurrentBook pairs.
		// It is closed in closeOutputBook.
		W.openTag("tanach",0);
	}

	
	/////////////////////////////////////////////////////////////////////////////////////
	/**
	 * openCurrentBook is the next call after constuction of the class to open the current book 
	 * and put out any further book level headers.<p>
	 *
	 * Use copyChapters to begin copying the chapter and verse content<p>
	 * 
	 * @param Book is the ReadBook Class from which the data is to be output
	 * @param DH is the ReadDH object for the current book
	 * @return nothing
	 */
	
	public void openCurrentBook(ReadBook Book, ReadDH DH){
		// doc is replaced for each book, so the chapter, trailing vs/cs and final notes copies all
		// read from the most recently opened book.
		this.doc=Book.getDocument();
		this.DHdoc=DH.getDocument();
		
		//startCurrentBook
		W.openTag("book",1);
		
		W.writeXPath(doc, "/Tanach/tanach/book/names",2);

		//optional marking data
		if (Markings) {		
			W.openTag("marking",2);
			W.writeXPath(DHdoc, "/Marking/DHbook/marking/title",3);
			W.writeXPath(DHdoc, "/Marking/DHbook/marking/shorttitle",3);
			W.writeXPath(DHdoc, "/Marking/DHbook/marking/description",3);
			W.writeXPath(DHdoc, "/Marking/DHbook/marking/date",3);
			W.openTag("marks",3);
			// One mark is copied per entry of Source.SourceCodes, in that array's order. Each mark
			// is matched on its code child.
			for (int k=0; k<Source.SourceCodes.length; k++) {
				W.writeXPath(DHdoc, "/Marking/DHbook/marking/marks/mark[./code='"+
					Source.SourceCodes[k]+"']",4);
			}
			W.closeTag("marks",3);
			W.closeTag("marking",2);
		
			// Chapter is reset only when marking. It is left unchanged for unmarked output.
			Chapter=0;
		}
	}
	
	/////////////////////////////////////////////////////////////////////////////////////
	/**
	 * copyChapters copies the c chapter and verse content.  It must be called before closeCurrentBook or the
	 * content will be lost.<p>
	 * 
	 * @param none
	 * @return nothing
	 */
	
	public void copyChapters() {
		// All c elements of the current book are copied in one call, at indent level 2.
		W.writeXPath(doc, "/Tanach/tanach/book/c",2);
	}
	
	/////////////////////////////////////////////////////////////////////////////////////
	/**
	 * closeCurrentBook writes the closing tags in the book and ends, starting with the vs
	 * and cs and ending with the closing book tag.  The class is ready to accept a new xml file if 
	 * desired.<p>
	 * 
	 * @param none
	 * @return nothing
	 */
	
	public void closeCurrentBook() {
		
		//take care of any of the ending "open" tags
		if (Chapter != 0) {
			// A nonzero Chapter means chapter element number Chapter is still open. XPath
			// positions are 1-based. Its trailing vs content is copied before the element is
			// closed.
			W.writeXPath(doc, "/Tanach/tanach/book/c["+Chapter+"]/vs",3);
			W.closeTag("c",2);
		}
		
		// Book-level vs and cs come after the chapters, in this order.
		W.writeXPath(doc, "/Tanach/tanach/book/vs",2);
		W.writeXPath(doc, "/Tanach/tanach/book/cs",2);
		W.closeTag("book",1);
	}

	/////////////////////////////////////////////////////////////////////////////////////
	/**
	 * closeOutputBook closes the output xml, notes, and tanach section and ensures all files are closed.<p>
	 * 
	 * @param none
	 * @return nothing
	 */
	
	public void closeOutputBook() {
		W.closeTag("tanach",0);	
		// The notes come after tanach is closed and are taken from the last book's document.
		W.writeXPath(doc, "/Tanach/notes");
		W.close();
	}
	
	
}
