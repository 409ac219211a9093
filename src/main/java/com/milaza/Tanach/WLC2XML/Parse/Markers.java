/*
 * Writes the peh, samekh and reversed nun markers at depth 4 of the shared output writer, each
 * optionally preceded by its note. Each also sets the parser's MarkerWritten flag, which
 * OrthographicWords.write clears after every word.
 */
package com.milaza.Tanach.WLC2XML.Parse;

import com.milaza.Tanach.WLC2XML.WLC2XML;

/**
 * The markers object takes care of processing the peh, samekh, and reversed nun markers.
 *
 */
public class Markers {
    WLC2XML wlc2xml;
    Parser parser;
    
    /** Creates a new instance of Markers */
    public Markers(WLC2XML wlc2xml, Parser parser) {
        this.wlc2xml = wlc2xml;
        this.parser = parser;      
    }
    
        
    public void samekh (String note) {
        // A note token is three characters, such as S] followed by one character, and only that
        // third character is written, as an x element.
        if (note != "")
            wlc2xml.w.writeString("x", 4, String.valueOf(note.charAt(2)));
        wlc2xml.w.writeMarker("samekh", 4);
        parser.MarkerWritten = true;
    } 
    
    public void pe (String note) {
        if (note != "")
            wlc2xml.w.writeString("x", 4, String.valueOf(note.charAt(2)));
        wlc2xml.w.writeMarker("pe", 4); 
        parser.MarkerWritten = true;
    }
    
    public void reversednun (String note) {
        if (note != "")
            wlc2xml.w.writeString("x", 4, String.valueOf(note.charAt(2)));
        wlc2xml.w.writeMarker("reversednun", 4);
        parser.MarkerWritten = true;
    } 
    
    public void line() {
        System.out.println("Markers: End-of-line encountered!");
    }
    
}
