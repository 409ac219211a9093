package com.milaza.Tanach.WLC2XML.Parse;

import com.milaza.Tanach.WLC2XML.WLC2XML;

/**
 * The Words object splits compound words at each maqaf and hands
 * the parts to the OrthographicWords object.
 *
 */

public class Words {
    WLC2XML wlc2xml;
    Parser parser;
    
    /** Creates a new instance of Words */
    public Words(WLC2XML wlc2xml, Parser parser) {
        this.wlc2xml = wlc2xml;
        this.parser = parser;
    }  

    /**
     * Process a word, possibly a compound
     * @param W The word as submitted by the tokenizer.  This may be a single word, "dog" or "*Ktv/Qre*", or a compound "man-child" or "*Ktv/Qre*-child"
     */
    public void process (String W) {
    	// Each pass takes off the part up to and including the next maqaf.
        String Components = W;
        // Each maqaf stays at the end of its part: "a-b-c" is processed as "a-", "b-" and "c".
        while (Components.length() > 0) {
            int MaqafIndex = Components.indexOf('-');
            // With no maqaf, a leading maqaf, or a trailing maqaf, the rest goes as one word. For
            // example, "ab--c" gives "ab-" and then "-c".
            if (MaqafIndex <= 0) {
            	// Two ways this works: No maqafim found, and maqaf is leading character.
            	parser.ow.process(Components);
            	break;
            }
            else if (MaqafIndex == Components.length() - 1)   {
            	//  Maqaf is the last character.
            	parser.ow.process(Components);
            	break;
           }
            else {
                // Split off the part ending at the maqaf.
                String Word = Components.substring(0, MaqafIndex + 1);
                // The maqaf stays with the left part, and the loop continues on what follows it.
                Components = Components.substring(MaqafIndex + 1, Components.length());
                // A note following the maqaf stays with the word before it.
                if (Components.length() == 2  & (Components.charAt(0) == ']')) {
                	// A two-character remainder starting with ']' is a note on the maqaf. "ab-]1"
                	// is therefore processed as the single word "ab-]1".
                	parser.ow.process(Word + Components);
                	break;
                }
                parser.ow.process(Word);
            }
        }
     }

}
