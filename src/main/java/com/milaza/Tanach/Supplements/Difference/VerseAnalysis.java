/*
 * Matches the GOs of one verse in two books by equal morphology, reports how the GO and note
 * counts differ and which GOs are unmatched or matched more than once, and then compares each
 * matched pair. analyze reads both books from their current GO to the end of the verse into
 * parallel vectors kept in fields, and builds every morphology-equal index pair. It scans those
 * pairs for GOs matched twice and lists GOs left without any pair. One summary sentence goes to
 * DifferenceWriter.verseDifference before the per-pair results of DT.compare are written, so the
 * verse record comes before its GO records. Chapter and Verse serve only as labels.
 */
package com.milaza.Tanach.Supplements.Difference;

import com.milaza.Tanach.Supplements.Utilities.Book;
import com.milaza.Tanach.Supplements.Utilities.GO;
import com.milaza.Tanach.Supplements.Utilities.Unicode;
import com.milaza.Utilities.XMLWriter;

import java.util.Vector;

  /**
   * Analyzes a verse that matches between two books although its words (GOs) may have been
   *  altered and the number of transcription notes may be different.  The GOs of the verse are
   *  matched between the two books by equal morphology.  Some GOs may match more than one GO
   *  in the other verse (such as common words repeated within the verse); such matches are
   *  reported and the verse is marked as not matching uniquely.
   *  
   *  Here GO is used for Graphical Object which not only include words, but special spellings like 
   *  elisions or paragraph markings.
   */
  public class VerseAnalysis { 
    /**
     * Only passed on to DifferenceWriter.difference when a matched pair has changed.
     */
    Unicode U;
    public VerseAnalysis(
                Unicode _U)
     {
      U = _U;
     }

    /**
     * Leaves both books at the end of their current verse. DT.GOCountChange and DT.OAGOCountChange
     * rise on every call, while DT.NoteChange and DT.OANoteChange rise only when the note totals
     * differ.
     */
    public void analyze(
                Book B,
                Book B2,
                int Chapter,
                int Verse,
                XMLWriter D,
                DifferenceTest DT) 
     {      
      int i, j, k;
      String FirstVersion = B.Version;
      String SecondVersion = B2.Version;

      DT.GOCountChange++;
      DT.OAGOCountChange++;
      
      /*
       * Collect the GOs and their notes of the current verse in both books.
       */
      goVector = new Vector<String>();
      NotesVector = new Vector<String[]>();
      int NotesCount = 0;
      String[] Notes;
      // The do-while stores the current GO before testing moreGOs, so each book yields at least
      // one entry; element k of NotesVector holds the notes of GO k.
      do
       {
        goVector.add(B.getGOText());
        Notes = B.getNotes();
        NotesCount += Notes.length;
        NotesVector.add(Notes);
       } while (B.moreGOs());
      
      go2Vector = new Vector<String>();
      Notes2Vector = new Vector<String[]>();
      Position2Vector = new Vector<String>();
      int Notes2Count = 0;
      String[] Notes2;
      do
       {
        go2Vector.add(B2.getGOText());
        Notes2 = B2.getNotes();
        Notes2Count += Notes2.length;
        Notes2Vector.add(Notes2);
        // Positions are kept only for the second book, because each difference is located by its
        // position in the second version.
        Position2Vector.add(B2.getPositionString());
        } while (B2.moreGOs());
      
      /*
       * Build Vector of matches
       */
      int N = goVector.size();
      int N2 = go2Vector.size();
      IP = new Vector<IntPair>(0);
      // Every pair of GOs is tested, so a repeated word yields several pairs: for first-book GOs A
      // B A and second-book GOs A B, IP becomes (0,0), (1,1), (2,0).
      for (i = 0; i < goVector.size(); i++)
        for (j = 0; j < go2Vector.size(); j++)
         {
          String s = goVector.elementAt(i);
          String s2 = go2Vector.elementAt(j);
          if (GO.equalMorphology(s, s2))
            IP.add(new IntPair(i, j));
          }
      
      /*
       * Error messages if the match is not unique
       */
      boolean Unique = true;
      // First scan: one first-book GO paired with two different second-book GOs; the positions
      // printed are 1-based and refer to the second version.
      for (k = 0; k < IP.size(); k++)
       {
        IntPair ip = IP.elementAt(k);
        i = ip.i;
        for (j = 0; j < IP.size(); j++)
          if (j != k)
           {
            IntPair ip2 = IP.elementAt(j);
            if (i == ip2.i)
             {
              int jx = ip.i2 + 1;
              int jx2 = ip2.i2 + 1;
              if (jx != jx2)
               {
                System.out.println(B.BookName + " " + Chapter + ":" + Verse +
                                              " - Version " + SecondVersion +
                                              " has words equal at positions " +
                                              jx + " and " + jx2 + " .");
                Unique = false;
                // The break ends only the inner loop, so the remaining pairs are still checked.
                break;
               }
             }
           }
      }
      
      // Mirror scan on the second-book index: in the A B A example, (0,0) and (2,0) share index 0,
      // so positions 1 and 3 of the first version are printed and Unique becomes false.
      for (k = 0; k < IP.size(); k++)
       {
        IntPair ip = IP.elementAt(k);
        i = ip.i2;
        for (j = 0; j < IP.size(); j++)
          if (j != k)
           {
            IntPair ip2 = IP.elementAt(j);
            if (i == ip2.i2)
             {
              int ix = ip.i + 1;
              int ix2 = ip2.i + 1;
              if (ix != ix2)
               {
                System.out.println(B2.BookName + " " + Chapter + ":" + Verse +
                                              " - Version " + FirstVersion +
                                              " has words equal at positions " +
                                              ix + " and " + ix2 + " .");
                Unique = false;
                break;
               }
             }
           }
      }
      
      // Collects the 0-based indices of first-book GOs that appear in no pair; they are reported
      // with 1 added.
      NonMatching = new Vector<Integer>();
      for (k = 0; k < goVector.size(); k++)
       {
        boolean Found = false;
        IntPair ip = null;
        for (i = 0; i < IP.size(); i++)
         {
          ip = IP.elementAt(i);
          if (k == ip.i)
           {
            Found = true;
            break;
           }
        }
        if (!Found)
          NonMatching.add(k);
      }
      
      NonMatching2 = new Vector<Integer>();
      for (k = 0; k < go2Vector.size(); k++)
       {
        boolean Found = false;
        IntPair ip = null;
        for (i = 0; i < IP.size(); i++)
         {
          ip = IP.elementAt(i);
          if (k == ip.i2)
           {
            Found = true;
            break;
           }
        }
        if (!Found)
          NonMatching2.add(k);
      }
      
      String Change = "";
      // For example, N = 3 and N2 = 2 add "Version <first> has 1 more GOs (3) ... (2)". Equal
      // counts add nothing.
      if (N2 > N)
        Change +=
          "Version " + FirstVersion + " has " + (N2 - N) +
          " fewer GOs (" + N + ") in this verse " + 
          "than in Version " + SecondVersion + " (" + N2 + "). ";
      else if (N > N2)
        Change +=
          "Version " +  FirstVersion+ " has " + (N - N2) +
          " more GOs (" + N + ") in this verse " + 
          "than in Version " + SecondVersion + " (" + N2 + "). ";
      // Both note messages are worded from the second version's side; equal totals add nothing and
      // leave the counters unchanged.
      if (Notes2Count > NotesCount)
       {
        Change +=
          "Version " + SecondVersion + " has " + (Notes2Count - NotesCount) +
          " more transcription notes (" + Notes2Count + ") in this verse " + 
          "than in Version " + FirstVersion + " (" + NotesCount + "). ";
        DT.NoteChange++;
        DT.OANoteChange++;
      }
      else if (NotesCount > Notes2Count)
       {
        Change +=
          "Version " + SecondVersion + " has " + (NotesCount - Notes2Count) + 
          " fewer transcription notes (" + Notes2Count + ") in this verse " + 
          "than in Version " + FirstVersion + " (" + NotesCount + "). ";
        DT.NoteChange++;
        DT.OANoteChange++;
      }
      int nm = NonMatching.size();
      int nm2 = NonMatching2.size();
      if (nm > 0)
       {
        Change += nm + " GOs in Version " + FirstVersion + " (positions ";
        for (k = 0; k < nm; k++) 
         {
          Change += (NonMatching.elementAt(k) + 1);
          if (k != (nm - 1))
            Change += ", ";
        }
        Change += ") fail to match any GO in Version " +  SecondVersion + ". ";
      }

      if (nm2 > 0)
       {
        Change += nm2 + " GOs in Version " + SecondVersion + " (positions ";
        for (k = 0; k < nm2; k++) 
         {
          Change += (NonMatching2.elementAt(k) + 1);
          if (k != (nm2 - 1))
            Change += ", ";
        }
        Change += ") fail to match any GO in Version " +  FirstVersion + ". ";
      }
      
      // IP.size() counts all pairs. Unique depends only on the two scans above, not on unmatched
      // GOs.
      if (Unique)
        Change +=
          "The " + IP.size() + " unique matches of GOs in the books " +
          "will be compared in the usual manner and identified by their " +
          "position in Version " + SecondVersion + ". ";
      else
        Change += "The verse GOs do not match uniquely. ";
      
      // The verse summary is written before any per-GO difference for the verse.
      DifferenceWriter.verseDifference(
                            D,
                            B,
                            B2,
                            Chapter,
                            Verse,
                            Change);
      
      /*
       * Handle the matches in the usual manner
       */
      for (k = 0; k < IP.size(); k++)
       {
        // This runs over every pair even when the match is not unique, so a GO that appears in two
        // pairs is compared twice.
        IntPair P = IP.elementAt(k);
        
        String go = goVector.elementAt(P.i);
        String go2 = go2Vector.elementAt(P.i2);
        Notes = NotesVector.elementAt(P.i);
        Notes2 = Notes2Vector.elementAt(P.i2);
        String Position = Position2Vector.elementAt(P.i2);

        // DT.compare returns its results through DT's fields Changed, MorphologyChanged,
        // goWithoutMD, go2WithoutMD and Change, which are read right after each call.
        DT.compare(
               go,
               go2,
               Notes,
               Notes2);
        
        if (DT.Changed)
         {
          // Both are written at the matched GO's position in the second book: the texts without MD
          // when the morphology is unchanged, and the full texts otherwise.
          if (!DT.MorphologyChanged)
            DifferenceWriter.difference(
                                  D,
                                  U,
                                  Position,
                                  DT.goWithoutMD,
                                  DT.go2WithoutMD,
                                  DT.Change);
          else
            DifferenceWriter.difference(
                                  D,
                                  U,
                                  Position,
                                  go,
                                  go2,
                                  DT.Change);
        }
      }
      
     }
      
  /**
   * These fields hold the data of the verse being analyzed. Each analyze call replaces all of
   * them, so afterwards they describe the last verse.
   */
  Vector<String> goVector;
  Vector<String> go2Vector;
  Vector<String[]> NotesVector;
  Vector<String[]> Notes2Vector;
  Vector<String> Position2Vector;
  /**
   * Pairs are in generation order: by first-book index, then by second-book index.
   */
  Vector<IntPair> IP;
  Vector<Integer> NonMatching;
  Vector<Integer> NonMatching2;
  
  /*
   * Indices i and i2 of matching GOs in the verse of the first and second book, respectively
   */
  class IntPair
   {
    /**
     * Zero-based indices into goVector and go2Vector.
     */
    int i, i2;
    IntPair(int _i, int _i2)
     {
      i = _i;
      i2 = _i2;
    }
   }
}
