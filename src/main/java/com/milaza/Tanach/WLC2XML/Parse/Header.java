/*
 * Writes the TEI-style metadata block that opens each generated XML file. writeHeader writes the
 * full teiHeader for a book file, and writeShortHeader writes a reduced one that its comment
 * assigns to index files. Both read run settings from the shared WLC2XML object (title, version,
 * dates, descriptions, extent) and write in document order through the XMLWriter they are given.
 * Books.start calls writeHeader right after creating the writer and before it opens the tanach
 * element. Whichever header is written first in a run fixes WLC2XML.XMLDate for every later one,
 * while the timestamp in the run line is taken fresh on each call.
 */
package com.milaza.Tanach.WLC2XML.Parse;

import com.milaza.Tanach.WLC2XML.Translate.H;
import com.milaza.Tanach.WLC2XML.WLC2XML;
import com.milaza.Utilities.XMLWriter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Write out the XML Header.
 */

public class Header {
    /**
     * Date/Time Formatters
     */
    static SimpleDateFormat DateFormat = new SimpleDateFormat("dd MMM yyyy");
    /**
     * Adds hours, minutes and seconds to the day format; it is used only for the run
     * identification line, so its output differs from file to file.
     */
    static SimpleDateFormat FullDateFormat = new SimpleDateFormat("dd MMM yyyy @ HH:mm.ss");

    /**
     * The current date/time.
     */
    static String DateTime;
    /**
     * Static and shared by both methods, so every call overwrites them. DateTime ends up equal to
     * WLC2XML.XMLDate, and FullDateTime to the moment of the latest call.
     */
    static String FullDateTime;

    /**
     * Write out the header for the text file.
     *
     * @param WLC2XML WLC2XML
     *            The WLC2XML structure.
     * @param XMLWriter LWriter
     *            The Writer to use.
     * @param String BookName
     *            The name of the book (or the empty string "" for the whole Tanach).
     * @param String HBookName
     *            The Hebrew name of the book (or the empty string "" for the whole Tanach).
     */
    static public void writeHeader(WLC2XML WLC2XML, XMLWriter LWriter, String BookName, String HBookName) {
        // The loop below writes these as the titleStmt editors. The same two names are repeated as
        // literals in the first sourceDesc entry, so editing this array does not change that
        // entry.
        final String[] Editor = { "Shemu'el ben Ya'akov", "Aharon ben-Mosheh ben-Asher" };

        // One Date object feeds both the day-only date and the full timestamp, so within a call
        // both describe the same instant.
        Date date = new Date();
        // An empty XMLDate means no date has been fixed yet, so the first header in a run formats
        // today's date and the assignment below stores it. Every later header then reuses that
        // value even if the run crosses midnight. A value set in XMLDate beforehand is kept as it
        // is.
        if (WLC2XML.XMLDate.compareTo("") == 0) {
            DateTime = DateFormat.format(date);
        } else {
            DateTime = WLC2XML.XMLDate;
        }
        WLC2XML.XMLDate = DateTime;
        // Unlike DateTime, this is recomputed on every call, so each file records when its own
        // header was written.
        FullDateTime = FullDateFormat.format(date);
        // The text reads "Transcribed by WLC2XML of <ProgramDate> at <FullDateTime>. Build number:
        // <Build>." and is written as the resp of the editionStmt.
        String RunIdentification = "Transcribed by WLC2XML of " + WLC2XML.ProgramDate + " at " + FullDateTime
                + ". " + "Build number: " + WLC2XML.Build + ".";
        /*
         * * * * * * * * * * * * * * * * * * * * Write out the Header * * * * * * * * * * * * * * * * * *
         * * * * * * *
         */
        LWriter.openTag("teiHeader", 0);

        // The integer argument is the nesting depth passed to the writer: fileDesc is at 1, its
        // sections at 2 and their children at 3.
        LWriter.openTag("fileDesc", 1);

        LWriter.openTag("titleStmt", 2);
        // An element that needs attributes is written in three steps: open it with its attributes,
        // write the bare text, then close it with closeTagNoCR. The same pattern is used
        // throughout this method.
        LWriter.openAttributedTags2("title", 3, "level", "s", "type", "uniform");
        LWriter.writeString("Tanach");
        LWriter.closeTagNoCR("title", 3);
        LWriter.openAttributedTags2("title", 3, "level", "s", "type", "uniformhebrew");
        LWriter.writeString(H.Tnk);
        LWriter.closeTagNoCR("title", 3);
        LWriter.openAttributedTags2("title", 3, "level", "s", "type", "main");
        // The edition element further down repeats this text as a literal, so changing
        // WLC2XML.Title does not change the edition line.
        LWriter.writeString(WLC2XML.Title);
        LWriter.closeTagNoCR("title", 3);
        // compareTo("") == 0 is an emptiness test, and a null BookName would throw
        // NullPointerException here. HBookName is used only inside this branch, so for the whole
        // Tanach the file gets only the series titles and the filename title.
        if (BookName.compareTo("") != 0) { // and if not the whole Tanach
            LWriter.openAttributedTags2("title", 3, "level", "a", "type", "main");
            LWriter.writeString(BookName);
            LWriter.closeTagNoCR("title", 3);
            LWriter.openAttributedTags2("title", 3, "level", "a", "type", "mainhebrew");
            LWriter.writeString(HBookName);
            LWriter.closeTagNoCR("title", 3);
        }
        // The name comes from the writer's own Filename field, not from a parameter, so it is
        // whatever name the XMLWriter was built with.
        LWriter.openAttributedTags2("title", 3, "level", "a", "type", "filename");
        LWriter.writeString(LWriter.Filename);
        LWriter.closeTagNoCR("title", 3);
        for (int i = 0; i < Editor.length; i++) {
            LWriter.writeString("editor", 3, Editor[i]);
        }
        // Two respStmt blocks follow. The first gives the maintainers of the machine-readable
        // text, each with position, email and organisation sub-elements. The second gives the
        // transcriber.
        LWriter.openTag("respStmt", 3);
        LWriter.writeString("resp", 4, "Active maintenance of machine-readable version:");
        LWriter.writeString("name", 4, "Morgan T. Harlow");
        LWriter.openAttributedTag("name", 4, "type", "position");
        LWriter.writeString("Editor");
        LWriter.closeTagNoCR("name", 4);
        LWriter.openAttributedTag("name", 4, "type", "email");
        LWriter.writeString("morgan@center.example");
        LWriter.closeTagNoCR("name", 4);

        LWriter.writeString("name", 4, "Dana R. Whitfield");
        LWriter.openAttributedTag("name", 4, "type", "position");
        LWriter.writeString("Senior editor");
        LWriter.closeTagNoCR("name", 4);
        LWriter.openAttributedTag("name", 4, "type", "email");
        LWriter.writeString("dana@center.example");
        LWriter.closeTagNoCR("name", 4);
        LWriter.openAttributedTag("name", 4, "type", "org");
        LWriter.writeString("J. Alan Groves Center for Advanced Biblical Research");
        LWriter.closeTagNoCR("name", 4);
        LWriter.closeTag("respStmt", 3);
        /*
         * Transcriber's responsibility.
         */
        LWriter.openTag("respStmt", 3);
        LWriter.writeString("resp", 4, "Transcription to Unicode/XML:");
        LWriter.writeString("name", 4, "Jordan P. Ellery");
        LWriter.openAttributedTag("name", 4, "type", "email");
        LWriter.writeString("transcriber@site.example");
        LWriter.closeTagNoCR("name", 4);
        LWriter.closeTag("respStmt", 3);

        // The closed titleStmt holds the series titles, optional book titles, filename, editors
        // and both responsibility statements.
        LWriter.closeTag("titleStmt", 2);

        // editionStmt records which input version and date were converted, taken from
        // WLC2XML.WLCVersion and WLCDate, and in its own respStmt it records the run line built
        // above.
        LWriter.openTag("editionStmt", 2);
        LWriter.openTag("edition", 3);
        LWriter.writeString("Unicode/XML Westminster Leningrad Codex");
        LWriter.writeString("version", 4, WLC2XML.WLCVersion);
        LWriter.writeString("date", 4, WLC2XML.WLCDate);
        LWriter.closeTag("edition", 3);
        LWriter.openTag("respStmt", 3);
        LWriter.writeString("resp", 4, RunIdentification);
        LWriter.closeTag("respStmt", 3);
        LWriter.closeTag("editionStmt", 2);

        // Books.start sets ExpectedExtent from FileRead.fileExtent for this book's output path
        // before it creates the writer on that path. The value is passed through F.i with 10, and
        // " bytes" is appended. The short header has no extent element.
        LWriter.writeString("extent", 2, WLC2XML.F.i(WLC2XML.ExpectedExtent, 10) + " bytes");

        // The whole publicationStmt is fixed text and does not depend on the input or the
        // settings.
        LWriter.openTag("publicationStmt", 2);
        LWriter.openTag("authority", 3);
        LWriter.writeString("Transcription permitted:");
        LWriter.writeString("name", 4, "Dana Whitfield");
        LWriter.openAttributedTag("name", 4, "type", "email");
        LWriter.writeString("dana@center.example");
        LWriter.closeTagNoCR("name", 4);
        LWriter.openAttributedTag("name", 4, "type", "org");
        LWriter.writeString("J. Alan Groves Center for Advanced Biblical Research");
        LWriter.closeTagNoCR("name", 4);
        LWriter.writeString("date", 4, "15 June 2010 11:49 AM");
        LWriter.closeTag("authority", 3);
        LWriter.openTag("distributor", 3);
        LWriter.writeString("Via web site:");
        LWriter.writeString("name", 4, "Jordan P. Ellery");
        LWriter.openAttributedTag("name", 4, "type", "url");
        LWriter.writeString("http://www.site.example/Tanach.xml");
        LWriter.closeTagNoCR("name", 4);
        LWriter.openAttributedTag("name", 4, "type", "email");
        LWriter.writeString("transcriber@site.example");
        LWriter.closeTagNoCR("name", 4);
        LWriter.closeTag("distributor", 3);
        LWriter.openAttributedTag("availability", 3, "status", "free");
        LWriter.writeString("Freely available");
        LWriter.closeTagNoCR("availability", 3);
        LWriter.closeTag("publicationStmt", 2);

        // There are as many <note> elements as lines in the input Description, then one more.
        LWriter.openTag("notesStmt", 2);
        // ShortDescription is the extra note. With the four Description entries in WLC2XML, five
        // note elements are written.
        LWriter.writeString("note", 3, WLC2XML.ShortDescription);
        for (int i = 0; i < WLC2XML.Description.length; i++) {
            LWriter.writeString("note", 3, WLC2XML.Description[i]);
        }
        LWriter.closeTag("notesStmt", 2);

        // sourceDesc lists four biblItem entries made only of literals: titles, editors, edition,
        // imprint and idno.
        LWriter.openTag("sourceDesc", 2);
        // This is the original manuscript on which this text is based.
        LWriter.openTag("biblItem", 3);
        LWriter.writeString("title", 4, "Hebrew Bible");
        LWriter.writeString("title", 4, "Leningrad Codex");
        LWriter.writeString("editor", 4, "Shemu'el ben Ya'akov");
        LWriter.writeString("editor", 4, "Aharon ben-Mosheh ben-Asher");
        LWriter.writeString("edition", 4, "Original document");
        LWriter.openTag("imprint", 4);
        LWriter.writeString("publisher", 5, "Russian National Library (Saltykov-Shchedrin)");
        LWriter.writeString("pubPlace", 5, "St. Petersburg (Leningrad)");
        LWriter.writeString("date", 5, "1008");
        LWriter.closeTag("imprint", 4);
        LWriter.writeString("idno", 4, "Firkovich B 19 A");
        LWriter.closeTag("biblItem", 3);
        LWriter.openTag("biblItem", 3);
        LWriter.writeString("title", 4, "Biblia Hebraica Stuttgartensia");
        LWriter.writeString("editor", 4, "Kittel, Rudolf, 1853-1929");
        LWriter.writeString("editor", 4, "Alt, Albrecht, 1883-1956");
        LWriter.writeString("editor", 4, "Eissfeldt, Otto, 1887-1973");
        LWriter.writeString("editor", 4, "Kahle, Paul, 1875-1964");
        LWriter.writeString("editor", 4, "Elliger, Karl, 1901-1977");
        LWriter.writeString("editor", 4, "Rudolph, Wilhelm, 1891-1987");
        LWriter.writeString("edition", 4, "Fourth");
        LWriter.openTag("imprint", 4);
        LWriter.writeString("publisher", 5, "Deutsche Bibelstiftung");
        LWriter.writeString("pubPlace", 5, "Stuttgart");
        LWriter.writeString("date", 5, "1983");
        LWriter.closeTag("imprint", 4);
        LWriter.openAttributedTag("idno", 4, "type", "IBSN");
        LWriter.writeString("3-43805218-0");
        LWriter.closeTagNoCR("idno", 4);
        LWriter.closeTag("biblItem", 3);
        // This entry has two titles with type attributes and a respStmt for its machine-readable
        // version, which the other entries lack.
        LWriter.openTag("biblItem", 3);
        LWriter.openAttributedTag("title", 4, "type", "uniform");
        LWriter.writeString("Bible. O.T. Hebrew");
        LWriter.closeTagNoCR("title", 4);
        LWriter.openAttributedTag("title", 4, "type", "main");
        LWriter.writeString("Biblia Hebraica Stuttgartensia [Electronic resource] : (Michigan-Claremont text)");
        LWriter.closeTagNoCR("title", 4);

        LWriter.writeString("editor", 4, "Kittel, Rudolf, 1853-1929");
        LWriter.writeString("editor", 4, "Alt, Albrecht, 1883-1956");
        LWriter.writeString("editor", 4, "Eissfeldt, Otto, 1887-1973");
        LWriter.writeString("editor", 4, "Kahle, Paul, 1875-1964");
        LWriter.writeString("editor", 4, "Elliger, Karl, 1901-1977");
        LWriter.writeString("editor", 4, "Rudolph, Wilhelm, 1891-1987");
        LWriter.openTag("respStmt", 4);
        LWriter.writeString("resp", 5, "Creation of machine-readable version:");
        LWriter.writeString("name", 5, "Whitaker, Richard E.");
        LWriter.writeString("name", 5, "Parunak, H. Van Dyke");
        LWriter.writeString("name", 5, "Kraft, Robert A");
        LWriter.closeTag("respStmt", 4);
        LWriter.writeString("edition", 4, "Rev. ed. / Computer Assisted Tools for Septuagint Studies (Project)");
        LWriter.openTag("imprint", 4);
        LWriter.writeString("publisher", 5, "Oxford Text Archive");
        LWriter.writeString("pubPlace", 5, "Oxford");
        LWriter.writeString("date", 5, "1987-02-07");
        LWriter.closeTag("imprint", 4);
        LWriter.openAttributedTag("idno", 4, "type", "ota");
        LWriter.writeString("bibl0525");
        LWriter.closeTagNoCR("idno", 4);
        LWriter.closeTag("biblItem", 3);

        // This is a 1998 Eerdmans' book on the Leningrad Codex.
        LWriter.openTag("biblItem", 3);
        LWriter.writeString("title", 4, "The Leningrad Codex - A Facsimile Edition");
        LWriter.writeString("editor", 4, "Freedman, David Noel");
        LWriter.writeString("editor", 4, "Beck, Astrid B.");
        LWriter.writeString("edition", 4, "First");
        LWriter.openTag("imprint", 4);
        LWriter.writeString("publisher", 5, "Wm. B. Eerdmans Publishing Co.");
        LWriter.writeString("pubPlace", 5, "Grand Rapids, MI");
        LWriter.writeString("date", 5, "1998");
        LWriter.closeTag("imprint", 4);
        LWriter.openAttributedTag("idno", 4, "type", "IBSN");
        LWriter.writeString("0-8028-3786-7");
        LWriter.closeTagNoCR("idno", 4);
        LWriter.closeTag("biblItem", 3);

        LWriter.closeTag("sourceDesc", 2);
        LWriter.closeTag("fileDesc", 1);

        /*
         * Encoding description.
         */
        LWriter.openTag("encodingDesc", 1);
        // Nothing is written between the open and the close, so every full header carries an empty
        // encodingDesc.
        LWriter.closeTag("encodingDesc", 1);

        /*
         * The profile
         */
        LWriter.openTag("profileDesc", 1);
        LWriter.openTag("creation", 2);
        // InputIdentification is built in the WLC2XML constructor and contains embedded \n line
        // breaks, which are passed here as part of the creation text.
        LWriter.writeString(WLC2XML.InputIdentification);
        // XMLDate was fixed at the top of this method, so this date matches the one every other
        // header of the run uses.
        LWriter.writeString("date", 3, WLC2XML.XMLDate);
        LWriter.closeTag("creation", 2);
        LWriter.openTag("langUsage", 2);
        LWriter.openAttributedTag("language", 3, "ident", "HE");
        LWriter.writeString("Hebrew");
        LWriter.closeTagNoCR("language", 2);
        LWriter.closeTag("langUsage", 2);
        // Once teiHeader is closed, Books.start opens the tanach element, so the header comes
        // before the book content.
        LWriter.closeTag("profileDesc", 1);
        /*
         * End of Header
         */
        LWriter.closeTag("teiHeader", 0);
    }

    /**
     * Write out a short header for an Index file.
     *
     * @param WLC2XML WLC2XML
     *            The WLC2XML structure.
     * @param XMLWriter LWriter
     *            The Writer to use.
     * @param String BookName
     *            The name of the book (or the empty string "" for the whole Tanach).
     * @param String HBookName
     *            The Hebrew name of the book (or the empty string "" for the whole Tanach).
     */
    static public void writeShortHeader(WLC2XML WLC2XML, XMLWriter LWriter, String BookName, String HBookName) {
        // Same date logic as writeHeader, sharing the same fields, so whichever of the two methods
        // runs first fixes XMLDate for both.
        Date date = new Date();
        if (WLC2XML.XMLDate.compareTo("") == 0) {
            DateTime = DateFormat.format(date);
        } else {
            DateTime = WLC2XML.XMLDate;
        }
        WLC2XML.XMLDate = DateTime;
        FullDateTime = FullDateFormat.format(date);
        String RunIdentification = "Transcribed by WLC2XML of " + WLC2XML.ProgramDate + " at " + FullDateTime
                + ". " + "Build number: " + WLC2XML.Build + ".";
        /*
         * * * * * * * * * * * * * * * * * * * * Write out the Header * * * * * * * * * * * * * * * * * *
         * * * * * * *
         */
        LWriter.openTag("teiHeader", 0);

        // Every element here is passed depth 0, so the writer receives no nesting levels for this
        // header.
        LWriter.openTag("fileDesc", 0);

        LWriter.openTag("titleStmt", 0);
        LWriter.openAttributedTags2("title", 0, "level", "s", "type", "uniform");
        LWriter.writeString("Tanach");
        LWriter.closeTagNoCR("title", 0);
        LWriter.openAttributedTags2("title", 0, "level", "s", "type", "uniformhebrew");
        LWriter.writeString(H.Tnk);
        LWriter.closeTagNoCR("title", 0);
        LWriter.openAttributedTags2("title", 0, "level", "s", "type", "main");
        LWriter.writeString(WLC2XML.Title);
        LWriter.closeTagNoCR("title", 0);

        // Only the series titles and the filename title are written. There are no editors,
        // responsibility statements, extent, publication data or sources.
        LWriter.openAttributedTags2("title", 0, "level", "a", "type", "filename");
        LWriter.writeString(LWriter.Filename);
        LWriter.closeTagNoCR("title", 0);
        LWriter.closeTag("titleStmt", 0);

        LWriter.openTag("editionStmt", 0);
        LWriter.openTag("edition", 0);
        LWriter.writeString("Unicode/XML Westminster Leningrad Codex");
        LWriter.writeString("version", 0, WLC2XML.WLCVersion);
        LWriter.writeString("date", 0, WLC2XML.WLCDate);
        LWriter.closeTag("edition", 0);
        LWriter.openTag("respStmt", 0);
        LWriter.writeString("resp", 0, RunIdentification);
        LWriter.closeTag("respStmt", 0);
        LWriter.closeTag("editionStmt", 0);
        LWriter.openTag("notesStmt", 0);
        // Only ShortDescription is written as a note; the Description entries appear only in the
        // full header.
        LWriter.writeString("note", 0, WLC2XML.ShortDescription);
        LWriter.closeTag("notesStmt", 0);

        LWriter.closeTag("fileDesc", 0);

        LWriter.closeTag("teiHeader", 0);
    }

}
