package com.milaza.Tanach.WLC2XML.Parse;

import com.milaza.Tanach.WLC2XML.Translate.BookName;
import com.milaza.Tanach.WLC2XML.Utilities.FileRead;
import com.milaza.Tanach.WLC2XML.WLC2XML;
import com.milaza.Utilities.XMLWriter;

import java.io.File;

/**
 * Book scanning, reading and writing.
 */
public class Books {
    /**
     * The master program object.
     */
    WLC2XML converter;

    /**
     * The parser used.
     */
    Parser parser;

    /**
     * An array of BookName structures.
     */
    public BookName[] BookNames;

    /**
     * This book's BookName object.
     */
    BookName BookObject;

    /**
     * The filename being written.
     */
    String Filename;

    /**
     * Constructor.
     *
     * @param converter
     *            Master object.
     * @param parser
     *            The Parser.
     */
    public Books(WLC2XML converter, Parser parser) {
        this.converter = converter;
        this.parser = parser;
        BookNames = BookName.setBookNames();
    }

    /**
     * Find the book in the BookNames array (by code). This method also starts a book going.
     *
     * @param String BookCode
     *            The code of the book.
     */
    public void start(String BookCode) {
        // Setting parser.Book here is what lets end() act. Before the first start() it is null.
        this.BookObject = BookName.getBookName(this.BookNames, BookCode);
        this.parser.Book = this.BookObject.name;
        this.parser.TanachBookCount = this.parser.TanachBookCount + 1;

        // Per-book counters restart here. Chapters.end adds each chapter's verses to
        // BookVerseCount.
        this.parser.BookVerseCount = 0;
        this.parser.BookChapterCount = 0;
        this.Filename = this.BookObject.filename;
        // Read before the XMLWriter for the same path is created. It must also come before the
        // header, which prints it as the extent.
        this.converter.ExpectedExtent = FileRead.fileExtent(converter.OutputDirectory + File.separator + this.Filename + ".xml");
        /*
         * Create an XMLWriter
         */
        this.converter.w = new XMLWriter(this.converter.OutputDirectory + File.separator, this.Filename, "Tanach",
                "../XSL/Tanach.xsd");
        /*
         * Write the header
         */
        Header.writeHeader(this.converter, this.converter.w, this.BookObject.name, this.BookObject.hebrewname);

        /*
         * Book starting.
         */
        this.parser.IW.start(); // Start up the IndexWriter.
        this.parser.TW.start(); // Start up the TanachWriter.
        // Reset to zero so that Chapters.start numbers the first chapter 1.
        this.parser.ChapterNumber = 0;
        this.parser.VerseNumber = 0;
        this.parser.WordNumber = 0;

        // Levels are tanach 0, book 1, names 2, and its children 3. end() closes book and tanach
        // at the same levels.
        this.converter.w.openTag("tanach", 0);

        this.converter.w.openTag("book", 1);
        this.converter.w.openTag("names", 2);
        this.converter.w.writeString("name", 3, this.BookObject.name);
        this.converter.w.writeString("abbrev", 3, this.BookObject.abbrev);
        this.converter.w.writeInt("number", 3, this.BookObject.number);
        this.converter.w.writeString("filename", 3, this.BookObject.filename);
        this.converter.w.writeString("hebrewname", 3, this.BookObject.hebrewname);
        this.converter.w.closeTag("names", 2);

        this.parser.IW.bookStart(this.BookObject);
    }

    /**
     * Book ending. Finish up the current book.
     */
    public void end() {
        // A null Book means no book was started, so a call before the first start() writes nothing
        // and touches no writer.
        if (this.parser.Book != null) {
            // ChapterNumber is the last chapter opened, which equals the book's chapter count. A
            // book ending after chapter 50 adds 50 to the Tanach total.
            this.parser.BookChapterCount = this.parser.ChapterNumber;
            this.parser.TanachChapterCount = this.parser.TanachChapterCount + this.parser.ChapterNumber;
            /*
             * Write out book ending.
             */
            this.converter.w.writeInt("vs", 2, this.parser.BookVerseCount);
            this.converter.w.writeInt("cs", 2, this.parser.BookChapterCount);
            this.converter.w.closeTag("book", 1);

            this.converter.w.closeTag("tanach", 0);

            this.converter.NoteTable.writeNotes(this.converter.w);
            this.converter.w.close();
            // The index entry for the book ends only after the book file is closed.
            this.parser.IW.bookEnd(this.parser.BookChapterCount);
            System.out.println(Filename + ".xml has been written.");
        }
    }
}
