package com.milaza.Tanach.Supplements.Difference;

import com.milaza.Tanach.Supplements.Utilities.GO;

import java.util.Arrays;

/**
 * Compares one pair of GOs at a time and keeps the result in public fields. Counters with the OA
 * prefix cover the whole run. Those without it cover the current book.
 */
public class DifferenceTest {

    public boolean Changed,MorphologyChanged,OnlyMorphologyChanged;
    public String Change;
    
    public int OABooks = 0;
    public int OAInvalidGO1 = 0;
    public int OAInvalidGO2 = 0;
    public int OADifferentWord = 0;
    public int OAMDChange = 0;
    public int OAAccentChange = 0;
    public int OAVowelChange = 0;
    public int OANoteChange = 0;
    public int OANoteValueChange = 0;
    public int OAGOCountChange = 0;

    public int InvalidGO1;
    public int InvalidGO2;
    public int DifferentWord;
    public int MDChange;
    public int AccentChange;
    public int VowelChange;
    public int NoteChange;
    public int NoteValueChange;
    public int GOCountChange;
    
    public String goWithoutMD, go2WithoutMD;
    
    /*
     * Creates a comparer with an empty change state and cleared book counters.
     *
     * @See GO
     * <p>
     */
    public DifferenceTest() {
        Change = "";
        Changed = false;
        MorphologyChanged = false;
        OnlyMorphologyChanged = false;
        clearBookCounters();
    }
    
    /* 
     * Performs the actual comparison between two GOs located in corresponding positions in the two different versions of the texts.
     *
     * @param[in] go Text of a graphical object in the first version of a verse
     * @param[in] go2 Text of the graphical object in the second version of a verse
     * @param[in] Notes Transcription notes for a graphical object in the first verse (array of String)
     * @param[in] Notes2 Transcription notes for a graphical object in the second verse (array of String)
     * @See GO
     * <p>
     */
    public void compare(String go,String go2,String[] Notes,String[] Notes2) {
        // The result fields are reset on every call, so after a call they describe only this pair.
        Change = "";
        Changed = false;
        MorphologyChanged = false;
        OnlyMorphologyChanged = false;
        
        // When the two texts and their notes are identical, nothing else is checked.
        if (go.compareTo(go2)!=0 || !Arrays.equals(Notes,Notes2)) {
            goWithoutMD = GO.stripMorphology(go);
            go2WithoutMD = GO.stripMorphology(go2);
            if (!GO.validGO(go)) {
                addChange("Invalid GO contents in first GO!");
                InvalidGO1++;
                OAInvalidGO1++;
            }
            if (!GO.validGO(go2)) {
                addChange("Invalid GO contents in second GO!");
                InvalidGO2++;
                OAInvalidGO2++;
            }
            // The finer checks need both GOs to be valid.
            if (GO.validGO(go) & GO.validGO(go2)) {
                // When the consonants differ, the words are counted as different, and morphology,
                // accents and vowels are not examined.
                if (!GO.equalConsonants(go,go2)) {
                    addChange("Consonants don't match!");
                    DifferentWord++;
                    OADifferentWord++;
                } else {
                    if (!GO.equalMorphology(go,go2)) {
                        addChange("Morphological divisions are different.");
                        MorphologyChanged = true;
                        // This stays true only if no later accent, vowel or note change clears it.
                        OnlyMorphologyChanged = true;
                        MDChange++;
                        OAMDChange++;
                    }
                    if (!GO.equalAccents(go,go2)) {
                        addChange("Accents are different.");
                        OnlyMorphologyChanged = false;
                        AccentChange++;
                        OAAccentChange++;
                    }
                    if (!GO.equalVowels(go,go2)) {
                        addChange("Vowels are different.");
                        OnlyMorphologyChanged = false;
                        VowelChange++;
                        OAVowelChange++;
                    }
                }                
            }
            // differences between the transcription notes
            if (Notes.length!=Notes2.length) {
                addChange("Different number of notes.");
                NoteChange++;
                OANoteChange++;
                int k;
                if (Notes2.length>Notes.length) {
                    int addedNotes = Notes2.length - Notes.length;
                    String newNotes = "";
                    // The added notes are taken as the first addedNotes entries of Notes2. For
                    // example, going from 1 note to 3 lists Notes2[0] and Notes2[1].
                    for (k=0;k<addedNotes;k++) {
                        newNotes = newNotes + Notes2[k];
                        if (addedNotes>1) {
                            newNotes = newNotes + ", ";
                        }
                    }
                    if (addedNotes>1) {
                        addChange(addedNotes + " notes, " + newNotes + " have been added.");
                    } else {
                        addChange("A note, " + Notes2[0] + ", has been added.");
                    }
                    OnlyMorphologyChanged = false;
                }
                    
                if (Notes.length>Notes2.length) {
                    int notesRemoved = Notes.length - Notes2.length;
                    String removed = "";
                    // A removed note is any note in Notes with no equal string in Notes2. For
                    // example, ["a","b","c"] against ["b"] reports a and c.
                    for (k=0;k<Notes.length;k++) {
                        boolean stillThere = false;
                        for (int kk=0;kk<Notes2.length;kk++) {
                            if (Notes[k].compareTo(Notes2[kk])==0) {
                                stillThere = true;
                            }
                        }
                        if (!stillThere) {
                            removed = removed + Notes[k];
                            if (notesRemoved>1) {
                                removed = removed + ", ";
                            }
                        }
                    }
                    if (notesRemoved>1) {
                        addChange(notesRemoved + " notes, " + removed + " have been removed.");
                    } else {
                        addChange("A note, " + removed + ", has been removed.");
                    }
                    OnlyMorphologyChanged = false;
                }                    

            } else if (Notes.length>0){
                // The counts are equal and nonzero here, so Notes2[0] exists. Only the first note
                // of each is compared.
                if (Notes[0].compareTo(Notes2[0])!=0) {
                    addChange("A transcription note has been changed.  Note " + Notes[0] + " becomes a note " + Notes2[0] + ".");
                    NoteValueChange++;
                    OANoteValueChange++;
                    OnlyMorphologyChanged = false;
                }
            }
        } 
    }
    
    /*
     * Adds a change to the change string.
     *
     * @param[in] text An addition to the change string
     * <p>
     */
    void addChange(String text) {
        // Any recorded text marks the pair as changed. Callers test Changed, not Change.
        Changed = true;
        if (Change.length()>0) {
            Change = Change + " " + text;
         } else {
            Change = text;
        }
    }
    
    /**
     * The OA totals are left untouched so they carry across books.
     */
    void clearBookCounters() {
        InvalidGO1 = 0;
        InvalidGO2 = 0;
        DifferentWord = 0;
        MDChange = 0;
        AccentChange = 0;
        VowelChange = 0;
        NoteChange = 0;
        NoteValueChange = 0;
        GOCountChange = 0;
    }
}
