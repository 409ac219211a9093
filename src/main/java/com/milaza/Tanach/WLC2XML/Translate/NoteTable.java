/*
 * Keeps the table of transcription-note codes (the character that follows ']' in the text) with a
 * short meaning for each. writeNotes reads the table in row order and writes it as one notes
 * element through an XMLWriter that the caller has opened and will close.
 */
package com.milaza.Tanach.WLC2XML.Translate;

import com.milaza.Utilities.XMLWriter;

/**
 * The transcription-note codes (the character after ']' in the text) with their meanings.
 */
public class NoteTable {
    /**
     * Each row holds a code first and its meaning second. Codes are single characters and differ
     * by case, so c and C are separate notes. Rows are written in the order they stand here and
     * are not sorted.
     */
    public String[][] Notes = {
        { "1", "The form may look doubtful, but BHS follows L faithfully here, and so do we." },
        { "2", "A sof pasuq was supplied where L and BHS have none (older releases only)." },
        { "3", "Our reading of L differs from that of BHS (older releases only)." },
        { "4", "Extraordinary points over or under letters (puncta extraordinaria)." },
        { "5", "Large letter(s)." },
        { "6", "Small letter(s)." },
        { "7", "Suspended letter(s)." },
        { "8", "Inverted nun." },
        { "9", "BHS departs from L in a ketiv/qere, and we once followed BHS (older releases only)." },
        { "a", "The qere is adapted in a way that L and BHS do not show (maqaf, dagesh or mappiq)." },
        { "c", "Our reading of an accent in L differs from that of BHS." },
        { "C", "Our reading of an accent in L differs from that of BHQ." },
        { "e", "L writes the qere in its margin in shortened form." },
        { "F", "A final letter form stands inside the word." },
        { "k", "Our reading of a consonant in L differs from that of BHS." },
        { "K", "Our reading of a consonant in L differs from that of BHQ." },
        { "m", "Another matter, or more than one kind of note (older releases only)." },
        { "M", "A medial letter form stands at the end of the word." },
        { "n", "L has an unusual form here." },
        { "p", "Our reading of punctuation (maqaf, dagesh, mappiq, space, sof pasuq) in L differs from that of BHS." },
        { "P", "Our reading of punctuation in L differs from that of BHQ." },
        { "q", "We follow L in having, or not having, a ketiv/qere where BHS differs." },
        { "Q", "We follow BHQ against BHS in reading L; another note gives the kind." },
        { "s", "BHS sets the tsinnorit after a final lamed, where L has it before." },
        { "S", "BHQ sets the tsinnorit after a final lamed, where L has it before." },
        { "t", "A consonant, vowel or punctuation read otherwise than BHS (one release only)." },
        { "U", "BHS and BHQ both follow L on a doubtful form, and so do we." },
        { "v", "Our reading of a vowel in L differs from that of BHS." },
        { "V", "Our reading of a vowel in L differs from that of BHQ." },
        { "w", "An unusual reading that is still not an error." },
        { "y", "A yatir letter in L is marked as a qere." } };

    /**
     * Writes the notes element: one note per code, with its meaning.
     */
    public void writeNotes(XMLWriter w) {
        // The levels give the nesting: notes at 0, each note at 1, and its code and meaning at 2.
        // XMLWriter indents each level one step further, so the code and meaning land one level
        // inside their note.
        w.openTag("notes", 0);
        for (String[] Note : Notes) {
            w.openTag("note", 1);
            // XMLWriter writes the meaning as given, without escaping, so any markup characters in
            // it pass straight into the file.
            w.writeString("code", 2, Note[0]);
            w.writeString("note", 2, Note[1]);
            w.closeTag("note", 1);
        }
        w.closeTag("notes", 0);
    }
}
