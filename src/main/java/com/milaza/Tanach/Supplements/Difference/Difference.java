package com.milaza.Tanach.Supplements.Difference;

import com.milaza.Tanach.Supplements.Supplements;
import com.milaza.Tanach.Supplements.Utilities.Book;
import com.milaza.Tanach.Supplements.Utilities.GO;
import com.milaza.Tanach.Supplements.Utilities.Index;
import com.milaza.Tanach.Supplements.Utilities.Unicode;
import com.milaza.Utilities.Fmt;
import com.milaza.Utilities.XMLWriter;

/**
 * Compares two versions of the Unicode Tanach programmatically to find changes/errors in the WLC.
 * <p>
 * The comparison is (normally) made between corresponding GOs from the two different version. The GOs are examined for changes in M/D, accents, vowels, consonants, and notes and the results are indexed in the form: Book C:V.G
 * <p>
 * All indices C, V, and G start with 1. Very infrequently, changes in the text produce different numbers of GOs. In this case, the entire verse is displayed and a simple analysis is given.
 * <p>
 * The output file documents and summarizes all of the data.
 * <p>
 */

public class Difference {
    /**
     * Required title of all comparison functions. (String)
     *
     */
    public static final String Title = "Differences between versions of the Westminster Leningrad Codex";
    
    /**
     * Required description of all comparison functions. (String)
     *
     */
    public static final String Description = "Two versions of the Westminster Leningrad Codex (WLC), in the format of the Unicode/XML Tanach, are compared, " + 
    "looking for any differences between them. The basic element of the Unicode/XML Tanach is the Graphical Object, or GO. GOs " + 
    "have 6 types: w, a single word; q, a word representing a qere variant; k, a word representing a ketib variant; pe, an " + 
    "empty tag representing an open paragraph marker; samekh, an empty tag representing a closed paragraph marker, reversednun, " +
    "an empty tag representing a reversed nun. w, q, and k type GOs contain Unicode Hebrew text with consonants, vowels, accents, " +  
    "morphological division marks (/), blanks, and the Unicode Zero Width Joiner.  Any other content is invalid in these tags. " + 
    "Any GO may have a transcription note associated with it. " +
    "The comparison is (normally) made between corresponding GOs from the two different versions. Each pair of GOs is examined for changes in morphological " +
    "divisions, accents, vowels, consonants and notes and the results are indexed in the format Book C:V.GO, where Book is the book, C is the chapter, V is the " + 
    "verse, and GO is the index of the GO in the verse. All indices, C, V, and GO start with 1. Very " + 
    "infrequently, changes in the text produce different numbers of GOs in a given chapter and verse.  In this case, the entire verse is displayed and a simple analysis " + 
    "is given. " + 
    "The output file documents and summarizes all differences between the versions.";
     
    /**
     *  Required date of creation.. (String)
     *
     */
    public static final String Date = "31 May 2012";
     
    /**
     *  set the sourcepath (String)
     *
     */
    public final String FirstDirectory = "Tanach/Tanach/Books/";     
     
    /**
     *  Set the second sourcepath (String)
     *
     */
    public final String SecondDirectory = "Tanach/PreviousVersions/Tanach-23.0/Books/";     
 
    /**
     *  set the filename (String)
     *
     */
    public final String OutputFilename = "Differences-416-418";     
     
    /**
     *  set outputpath (String)
     *
     */
     
    public final String OutputDirectory = "Tanach/Tanach/Supplements/";  

    Unicode U = new Unicode();
    String Change;
    public Fmt F = new Fmt();

    /**
     * Main class, performs actual comparison between versions of text.
     *
     * @See DifferenceWriter
     * @See Book
     * @See Index
     * @See GO
     * <p>
     */
    public Difference() {
        
        F.bar("-",80);
        System.out.println("\nScan for Differences\n");
        
        int c,v;
        XMLWriter D = new XMLWriter(OutputDirectory,OutputFilename,"Differences","Differences","XSL/");
                 
        Index Index1 = new Index(FirstDirectory + "TanachHeader.xml");
        DifferenceWriter.header(D,Title,Description,Date,Index1);
        DifferenceTest DT = new DifferenceTest();

        // Process each book of the Tanach
        for (int book = 0; book < Supplements.BookList.length; book++) {
            // This total is never reset, so it ends as the number of books in
            // Supplements.BookList.
            DT.OABooks++;
            String CurrentBook = Supplements.BookList[book];
            System.out.println("Scanning " + CurrentBook + ".");
         
            // B2 reads from FirstDirectory and B reads from SecondDirectory. B is passed first
            // everywhere below, so the report's "first" book and GO come from SecondDirectory.
            Book B2 = new Book(FirstDirectory + CurrentBook + ".xml");
            Book B = new Book(SecondDirectory + CurrentBook + ".xml");
            DifferenceWriter.book(D,B,B2);
            // Only the per-book counters are cleared here. The overall counters keep accumulating
            // for the file summary.
            DT.clearBookCounters();

            boolean Verses;
            
            do {        // for each verse 
                // When the two versions have a different number of GOs in a verse, the GOs cannot
                // be paired by index. In that case the whole verse goes to VerseAnalysis instead
                // of being compared GO by GO.
                int N = B.getGOs();
                int N2 = B2.getGOs();
                
                // The chapter and verse are read from B only. The loops below advance both books
                // together, so B2 is assumed to be at the same position.
                c = B.getChapter();
                v = B.getVerse();
                
                if (N!=N2) {    // the number of GOs in the verses differ
                    VerseAnalysis VA = new VerseAnalysis(U);
                    VA.analyze(B,B2,c,v,D,DT);
                } else {
                    do {                
                        String go = B.getGOText();
                        String FullGO = B.getFullGOText();
                        String go2 = B2.getGOText();
                        String FullGO2 = B2.getFullGOText();
                        String[] Notes = B.getNotes();
                        String[] Notes2 = B2.getNotes();
                
                        DT.compare(go,go2,Notes,Notes2);
            
                        if (DT.Changed) {
                            // If the division marks did not change, they are stripped from both
                            // GOs before writing so they do not clutter the report. If they did
                            // change, the full text is kept so the marks stay visible.
                            if (!DT.MorphologyChanged) {
                                DifferenceWriter.difference(D,U,B.getPositionString(),GO.stripMorphology(FullGO),GO.stripMorphology(FullGO2),DT.Change,DT.OnlyMorphologyChanged);
                            } else {
                                DifferenceWriter.difference(D,U,B.getPositionString(),FullGO,FullGO2,DT.Change,DT.OnlyMorphologyChanged);
                            }
                        }
                        // The single & is not short-circuit, so moreGOs is called on both books
                        // every time. The loop ends as soon as either book runs out of GOs.
                        Verses = B.moreGOs() & B2.moreGOs();
                    } while (Verses);
                }
                Verses = B.moreVerses() & B2.moreVerses();
            } while (Verses || B.moreChapters() & B2.moreChapters());
            DifferenceWriter.closeBook(D,DT);
        }
        DifferenceWriter.closeFile(D, DT);
    }
    
    /**
     * Adds a change to the change string.
     *
     * @param[in] text An addition to the change string
     * <p>
     */
    void addChange(String text) {
        if (Change.length()>0) {
            Change = Change + " " + text;
        } else {
            Change = text;
        }
    }
}
