/*
 * Checks the static GO comparison helpers and Unicode.removeNotes on short strings. Each
 * comparison pair differs in just what one helper ignores, so the same pair must match under some
 * helpers and differ under others.
 */
package com.milaza.Tanach.Supplements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milaza.Tanach.Supplements.Utilities.GO;
import com.milaza.Tanach.Supplements.Utilities.Unicode;

import java.time.Duration;

import org.junit.jupiter.api.Test;

public class GOTest {

    @Test
    public void comparisonsStripWhatTheyIgnore() {
        // The two words differ only in the accent, so morphology and vowel comparisons ignore the
        // difference and the accent comparison does not.
        String bara = "\u05D1\u05BC\u05B8\u05E8\u05B8\u05A3\u05D0", baraMerkha = "\u05D1\u05BC\u05B8\u05E8\u05B8\u05A5\u05D0";
        assertTrue(GO.equalMorphology(bara, baraMerkha));
        assertTrue(GO.equalVowels(bara, baraMerkha));
        assertFalse(GO.equalAccents(bara, baraMerkha));
        // A slash is ignored by the consonant comparison but counts for the morphology comparison.
        assertTrue(GO.equalConsonants("\u05D1/\u05E8", "\u05D1\u05B0\u05E8"));
        assertFalse(GO.equalMorphology("\u05D1/\u05E8", "\u05D1\u05E8"));
        // In "a/b/x/" the first and last slashes are removed and the middle one is kept.
        assertEquals("ab/x", GO.stripMorphology("a/b/x/"));
        assertTrue(GO.validGO("\u05D1\u200D \u05BE/"));
        assertFalse(GO.validGO("\u05D1a"));
        assertTrue(GO.endsInMaqaf("\u05E2\u05B7\u05DC\u05BE"));
        assertFalse(GO.endsInMaqaf("\u05BE\u05E2"));
    }

    @Test
    public void notesAreRemovedFromNamedText() {
        Unicode U = new Unicode();
        // assertTimeoutPreemptively fails after 10 seconds, which guards against removeNotes
        // looping. A stray closing tag stays in the text, and an unclosed note is left as it is.
        assertEquals("a</x>bc|abcd<x>1", assertTimeoutPreemptively(Duration.ofSeconds(10),
                () -> U.removeNotes("a</x>b<x>1</x>c") + "|" + U.removeNotes("abcd<x>1")));
    }
}
