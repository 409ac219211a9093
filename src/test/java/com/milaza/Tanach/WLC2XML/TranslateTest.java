/*
 * Feeds single WLC-coded words to Translate and compares the Unicode it returns. Reported problems
 * reach messages through the callback given to the constructor. The OW, holam haser, OW-vowel and
 * error counters accumulate across calls on one instance. JUnit creates a new instance for each
 * test method, so every test starts at zero.
 */
package com.milaza.Tanach.WLC2XML;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.milaza.Tanach.WLC2XML.Translate.Translate;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

public class TranslateTest {
    /**
     * Recreated with T for each test method, so messages holds only that test's reports.
     */
    List<String> messages = new ArrayList<String>();
    Translate T = new Translate(messages::add);

    @Test
    public void finalFormsEndTheWordOrTheMaqafAtom() {
        assertEquals("\u05DE\u05B4\u05DF\u05BE", T.translate("MIN-"));          // final nun before maqaf
        assertEquals("\u05DE\u05B7\u05D9\u05B4\u05DD\u05C3]1", T.translate("MAYIM00]1")); // note after the last letter
        assertEquals("\u05DB\u05BC/\u05DA\u05B8", T.translate("K./KF"));         // '/' does not end the word
        assertEquals("\u05E9\u05C1\u05B8\u05E9\u05C2\u05B8\u05E9", T.translate("$F&F#"));
    }

    @Test
    public void prepositiveAccentMovesAfterTheFirstLetter() {
        assertEquals("\u05D5\u05B0\u05AD\u05D4", T.translate("13W:H"));
    }

    @Test
    public void holamCasesAreTranslatedAndCounted() {
        assertEquals("\u05D9\u05A3\u05D5\u05B9\u05DD", T.translate("Y74OWM"));  // OW: holam male
        assertEquals("\u05D9\u05A3\u05D5\u05B9\u05DD", T.translate("YO74WM"));  // accent between O and W stays before
        assertEquals("\u05E2\u05B8\u05D5\u05BA\u05DF", T.translate("(FWON"));   // WO: holam haser for vav
        assertEquals("\u05DC\u05B9\u05D5\u05B8", T.translate("LOWF"));          // OW followed by a vowel
        // LOWF is counted as an OW followed by a vowel and is not among the two OWs.
        assertEquals(2, T.getOWs());
        assertEquals(1, T.getHolamHasers());
        assertEquals(1, T.getOWVowels());
        assertEquals(0, T.getErrors());
    }

    @Test
    public void unknownCodesAreReportedAndCounted() {
        // An undefined accent code and an unknown character are each dropped while the letters
        // around them are kept. Each adds one error and one message giving its 1-based character
        // position.
        assertEquals("\u05D0\u05D1", T.translate(")99B"));
        assertEquals("\u05D0", T.translate(")]"));
        assertEquals(2, T.getErrors());
        assertEquals("Translate: undefined accent code at character 2 of )99B", messages.get(0));
        assertEquals("Translate: unknown character ']' at character 2 of )]", messages.get(1));
    }
}
