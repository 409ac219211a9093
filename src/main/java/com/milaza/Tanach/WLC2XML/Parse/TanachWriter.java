/*
 * Builds the TanachHeader XML file: start writes the full header and opens the root tanach element
 * only once, and close appends the Unicode character list and the note table before closing the
 * root and the file. Parser calls close after its parse loop.
 */
package com.milaza.Tanach.WLC2XML.Parse;

import com.milaza.Tanach.WLC2XML.Translate.UnicodeChar;
import com.milaza.Tanach.WLC2XML.WLC2XML;
import com.milaza.Utilities.XMLWriter;

/**
 * The tanachWriter object takes care of writing the books/TanachHeader.xml file.
 * It provides start and close methods.
 *
 */
public class TanachWriter {
    WLC2XML wlc2xml;
    XMLWriter writer;
    boolean started = false;

    public TanachWriter (WLC2XML wlc2xml) {
        this.wlc2xml = wlc2xml;
        writer = new XMLWriter(wlc2xml.OutputDirectory, "TanachHeader", "Tanach", "", "");
    }

    public void start () {
        if (started)
            return;
        started = true;

        // ExpectedExtent is shared, so it is swapped only while this header is written and
        // restored afterwards for other output.
        int savedExtent = wlc2xml.ExpectedExtent;
        wlc2xml.ExpectedExtent = 779665 - 750189;
        Header.writeHeader(wlc2xml, writer, "", "");
        wlc2xml.ExpectedExtent = savedExtent;

        writer.openTag("tanach", 0);
        System.out.println("\nThe Tanach header file, Books/TanachHeader.xml, has been started ... \n");
    }

    public void close () {
        UnicodeChar.writeUnicodeChars(writer);
        wlc2xml.NoteTable.writeNotes(writer);
        
        writer.closeTag("tanach", 0);
        writer.close();
        System.out.println("\nThe Tanach header file, Books/TanachHeader.xml, has been written. ");
    }
}
