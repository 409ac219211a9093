package com.milaza.Tanach.WLC2XML.Parse;

import com.milaza.Tanach.WLC2XML.WLC2XML;

/**
 * Tanach acts on the start and end of the entire Tanach.
 *
 */
  
public class Tanach {
    WLC2XML wlc2xml;
    Parser parser;
    
    /** Creates a new instance of Tanach */
    public Tanach(WLC2XML wlc2xml, Parser p) {
        this.wlc2xml = wlc2xml;
        this.parser = p;
    }
    
    /**
     * Zeroes every counter once, before any book is started.
     */
    public void start() {
        parser.ChapterVerseCount = 0;
        parser.BookVerseCount = 0;
        parser.BookChapterCount = 0;
        parser.TanachVerseCount = 0;
        parser.TanachChapterCount = 0;
        parser.TanachBookCount = 0;
    }

    public void end() {
        // Prints the total only if a book code was ever set. Input with no verse reference prints
        // nothing.
        if (parser.Book != null)
    	    System.out.println("\nTanach ends with " + wlc2xml.F.i(parser.TanachBookCount,2) + " books.");
    }
   
  

}
