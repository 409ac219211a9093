package com.milaza.Tanach.WLC2XML.Parse;

import com.milaza.Tanach.WLC2XML.WLC2XML;

/**
 * The OrthographicWords object writes out single orthographic words of the Hebrew text.
 * WLC marks Kethiv/Qere variants with asterisks: a word beginning with a single '*'
 * is a Kethiv, a word beginning with "**" is a Qere.  The special words "*kk" and
 * "**qq" are not written.
 *
 */


public class OrthographicWords {
    WLC2XML wlc2xml;
    Parser parser;
    
    /** Creates a new instance of OrthographicWords */
    public OrthographicWords(WLC2XML wlc2xml, Parser parser) {
        this.wlc2xml = wlc2xml;
        this.parser = parser;
    }  

    /**
     * OrthographicWords.process - write out a word as plain word, Kethiv, or Qere.
     * Accepts:
     *      *Ktv, written as k
     *      **Qre, written as q
     *      any other word, written as w
     */
    public void process (String W) {
        //  This is where the complexity of *qq vs *kk starts to live.
    	if (W.charAt(0) == '*') {
            // One leading asterisk means a Kethiv: "*abc" is written as k "abc".
            if(W.charAt(1) != '*') {
                // The match is exact: "*kk" is skipped, but "*kkx" is written as Kethiv "kkx".
                if (W.compareTo("*kk") != 0)   // ignore the special *kk word
                    write(W.substring(1, W.length()), "k");
            }
            else
                if (W.compareTo("**qq") != 0) {
                    // Both asterisks are removed: "**abc" is written as q "abc".
                    String qere = W.substring(2, W.length());
                    write(qere, "q");
                }
        }
        else
            write(W, "w");
   }

    /**
     * write the word out
     * @param text WLC text of the word, translated here before writing
     * @param type Element name: "w" for a word, "k" for a Kethiv, "q" for a Qere.
     */
    public void write (String text, String type) {
        parser.WordNumber++;
        // Report on any asterisk left inside the word.
        int asteriskcount = parser.countChar(text, '*');
        // A stray asterisk is only reported, with its position. The word is still translated and
        // written.
        if (asteriskcount > 0) {
            System.out.print("Words.write: Unexpected KQ character * ");
            parser.printPosition();
            System.out.println("Word: " + text);
        }
        
        String translated = parser.T.translate(text);
        String out = "";
        int k;

        // A ']' introduces a one-character note, written as an x element.
        for (k = 0; k < translated.length(); k++) {
            // The translated text must not end in ']', because the character after it is always
            // read. Example: "ab]1" becomes "ab<x>1</x>", and the ']' is dropped.
            char c = translated.charAt(k);
            if (c == ']') {
                k++;
                char exceptionValue = translated.charAt(k);
                out += "<x>" + exceptionValue + "</x>";
            }

            else out += c;
        }

        // write the word
        wlc2xml.w.writeString(type, 4, out);
        // Marks that a word, not a marker, was the last thing written.
        parser.MarkerWritten = false;
        
        return;
    }
}
