package com.milaza.Tanach.WLC2XML.Parse;

import com.milaza.Tanach.WLC2XML.WLC2XML;

/**
 * Verses takes action on the start and end of verses within the Tanach.
 *
 */
  
public class Verses {
    WLC2XML wlc2xml;
    Parser parser;
    
    /** Creates a new instance of Verses */
    public Verses(WLC2XML wlc2xml, Parser p) {
        this.wlc2xml = wlc2xml;
        this.parser = p;
    }
    
    public void start() {
        // The n attribute comes from this counter, not from the verse number in the input
        // reference.
        parser.VerseNumber = parser.VerseNumber + 1;
        parser.WordNumber = 0;
        wlc2xml.w.openAttributedTag("v", 3, "n", Integer.toString(parser.VerseNumber));
    }

    public void end() {
        // VerseNumber 0 means no verse is open yet, so no closing tag is written.
        if (parser.VerseNumber != 0)
            wlc2xml.w.closeTag("v", 3);
    }
   
}
