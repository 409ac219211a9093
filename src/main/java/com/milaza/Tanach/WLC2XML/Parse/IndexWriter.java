/*
 * Builds the TanachIndex XML file through one XMLWriter. start writes a short header and opens the
 * root tanach element, and the started flag makes this happen only once. Each book becomes a book
 * element holding its names, then c elements tagged with the chapter number, each closed with its
 * verse count, and the book closes with its chapter count. close ends the root and the file, so
 * calls must nest as bookStart, chapterStart/chapterEnd pairs and bookEnd, with close last.
 */
package com.milaza.Tanach.WLC2XML.Parse;

import com.milaza.Tanach.WLC2XML.Translate.BookName;
import com.milaza.Tanach.WLC2XML.WLC2XML;
import com.milaza.Utilities.XMLWriter;

/**
 * The indexWriter object takes care of writing the books/TanachIndex.xml file.
 * It provides start, end, and element methods that make it appear that this
 * is a SAX parser.
 *
 */
public class IndexWriter {
    WLC2XML wlc2xml;
    XMLWriter writer;
    /**
     * Set by the first start call, so later calls return without writing a second header.
     */
    boolean started = false;

    public IndexWriter (WLC2XML wlc2xml) {
        this.wlc2xml = wlc2xml;
        writer = new XMLWriter(wlc2xml.OutputDirectory, "TanachIndex", "Tanach", "", "");
    }

    public void start () {
        if (started)
            return;
        started = true;
        Header.writeShortHeader(wlc2xml, writer, "", "");
        writer.openTag("tanach", 0);
        System.out.println("\nThe index file, Books/TanachIndex.xml, has been started ... \n");
    }
    
    public void bookStart (BookName BookObject) {
        writer.openTag("book", 0);
        writer.openTag("names", 0);
        writer.writeString("name",0, BookObject.name);
        writer.writeString("abbrev",0, BookObject.abbrev);
        writer.writeString("filename",0, BookObject.filename);
        writer.closeTag("names", 0);
    }
    
    public void bookEnd (int cs) {
        writer.writeInt("cs", 0, cs);
        writer.closeTag("book", 0);      
    }

    public void chapterStart (int n) {
        writer.openAttributedTag("c", 0, "n", Integer.toString(n));
     }
    
    public void chapterEnd (int vs) {
        writer.writeInt("vs", 0, vs);
        writer.closeTag("c",0);    
    }
    
    public void close () {
        writer.closeTag("tanach", 0);
        writer.close();
        System.out.println("\nThe index file, Books/TanachIndex.xml, has been written. ");
    }

}
