/*
 * Tallies verse statistics for the Verses scan. For each verse, clearGOCounts resets the verse
 * counters, countGO is called once per entry and counts words for two readings, and enterGOCounts
 * files the result. Per book, histograms of verse word counts are kept, and endBook adds them into
 * the overall OA histograms. A 22 by 22 table, FLHistogram, counts verses by the index of their
 * first and last consonant: consonantIndex maps letters to 0..21, and IndexChars and
 * IndexCharsFinal map each index back to a char for output.
 */
package com.milaza.Tanach.Supplements.Verses;

import com.milaza.Tanach.Supplements.Utilities.Book;
import com.milaza.Tanach.Supplements.Utilities.GO;

public class VersesCounter
    {
    /**
     * Histogram arrays are indexed directly by a verse's word count, so that count must stay below
     * this value; bins 0 through 43 exist.
     */
    public static final int MaxGOHistogram = 44;

    public int QHistogram[] = new int[MaxGOHistogram];
    public int KHistogram[] = new int[MaxGOHistogram];
    /**
     * FirstChar and LastChar hold consonant indexes 0..21, or -1 while no consonant has been seen
     * in the current verse.
     */
    public int QGOs, KGOs, FirstChar, LastChar;
    public int MaxGOs = 0;
    public int OAQHistogram[] = new int[MaxGOHistogram];
    public int OAKHistogram[] = new int[MaxGOHistogram];
    /**
     * Rows are the first-consonant index and columns the last-consonant index; FLTotals counts the
     * entries added to it.
     */
    public int FLHistogram[][] = new int[22][22];

    /**
     * Index i holds the char that consonantIndex maps to i; the order must match that switch.
     */
    public char IndexChars[] = {
                            (char) 0x5d0,(char) 0x5d1,(char) 0x5d2,(char) 0x5d3,(char) 0x5d4,(char) 0x5d5,(char) 0x5d6,(char) 0x5d7,
                            (char) 0x5d8,(char) 0x5d9,(char) 0x5db,(char) 0x5dc,(char) 0x5de,(char) 0x5e0,(char) 0x5e1,(char) 0x5e2,
                            (char) 0x5e4,(char) 0x5e6,(char) 0x5e7,(char) 0x5e8,(char) 0x5e9,(char) 0x5ea
                                };
    /**
     * Same order as IndexChars, but at indexes 10, 12, 13, 16 and 17 it holds the code points that
     * consonantIndex comments as final forms; it is used for last letters.
     */
    public char IndexCharsFinal[] = { (char) 0x5d0, (char) 0x5d1, (char) 0x5d2, (char) 0x5d3, (char) 0x5d4, (char) 0x5d5, (char) 0x5d6, (char) 0x5d7,
                            (char) 0x5d8, (char) 0x5d9, (char) 0x5da, (char) 0x5dc, (char) 0x5dd, (char) 0x5df, (char) 0x5e1, (char) 0x5e2,
                            (char) 0x5e3, (char) 0x5e5, (char) 0x5e7, (char) 0x5e8, (char) 0x5e9, (char) 0x5ea
                            };
    public int Totals;
    public int FLTotals;

    char SofPasuq = (char) 0x5c3;

    String position;
    String go;
    String Type;
    /**
     * Counts verses whose last entry is text not ending in SofPasuq; it grows across all books and
     * is never reset.
     */
    int MissingSofPasuqs = 0;

    public VersesCounter()
        {
        for (int k = 0; k < MaxGOHistogram; k++)
            {
            OAKHistogram[k] = 0;
            OAQHistogram[k] = 0;
            }
        clearBookCounters();
        Totals = 0;
        FLTotals = 0;
        }

    public void countBook(Book B)
        {
        clearBookCounters();
        }

    void countGO(Book B)
        {
        // These fields are set before the skip test, so after the last call for a verse, go and
        // Type describe that verse's final entry even when it was skipped; enterGOCounts depends
        // on this.
        position = B.getPositionString();
        go = B.getGOText();
        Type = B.getGOType();
        // Skip petuha, setuma and x entries
        boolean skip=	(Type.compareTo("pe") == 0) |		// petuha
                        (Type.compareTo("samekh") == 0) |	// setuma
                        (Type.compareTo("x") == 0)
                        ;
        if (skip) return;
        // QGOs counts the q reading (w plus q) and KGOs the k reading (w plus k), so a w entry
        // adds to both. For example, entries w, q, q, k give QGOs=3 and KGOs=2.
        if ( (Type.compareTo("w") == 0) | (Type.compareTo("q") == 0) )
            {
            QGOs++;
            }
        if ( (Type.compareTo("w") == 0) | (Type.compareTo("k") == 0) )
            {
            KGOs++;
            // First and last letters come from the k reading only. An entry left with no
            // consonants after stripping is ignored here, though it was still counted above.
            String Consonants = GO.stripToConsonants(go);
            if (Consonants.length() > 0)
                {
                // Only the first word with a consonant sets FirstChar, and every later one moves
                // LastChar. If consonantIndex returns -1 for that first letter, FirstChar stays -1
                // and the next word is tried again.
                if (FirstChar < 0)
                    {
                    FirstChar = consonantIndex(Consonants.charAt(0));
                    LastChar = consonantIndex(Consonants.charAt(Consonants.length() - 1));
                    }
                else
                    {
                    LastChar = consonantIndex(Consonants.charAt(Consonants.length() - 1));
                    }
                }
            }
        }

    public void clearGOCounts()
        {
        QGOs = 0;
        KGOs = 0;
        FirstChar= -1;
        LastChar= -1;
        }

    public void enterGOCounts(String Position)
        {
        // Bins are indexed by the word count itself: a verse with QGOs=12 adds one to
        // QHistogram[12].
        QHistogram[QGOs] = QHistogram[QGOs] + 1;
        KHistogram[KGOs] = KHistogram[KGOs] + 1;
        Totals++;
        // MaxGOs is the largest count over every verse of every book; nothing resets it.
        if (QGOs > MaxGOs) { MaxGOs = QGOs; }
        if (KGOs > MaxGOs) { MaxGOs = KGOs; }
        // A verse with no consonant has no first and last letters to enter.
        if (FirstChar >= 0)
            {
            // For example, a first consonant index of 1 and a last of 21 add one to
            // FLHistogram[1][21].
            FLHistogram[FirstChar][LastChar] = FLHistogram[FirstChar][LastChar] + 1;
            FLTotals++;
            }

        // Count verses whose last entry does not end in a sof pasuq
        char c;
        // The sof pasuq check runs only if the last entry is none of the four.
        boolean NotPe = (Type.compareTo("pe") != 0);
        boolean NotSamekh = (Type.compareTo("samekh") != 0);
        boolean NotNun = (Type.compareTo("reversednun") != 0);
        boolean NotX = (Type.compareTo("x") != 0);
        boolean IsText=NotPe & NotSamekh & NotNun & NotX;
        if ( IsText )
            {
            c = go.charAt(go.length() - 1);
            if (c != SofPasuq)
                {
                MissingSofPasuqs++;
                }
            }
            
        }

    public void setCounts()
        {
        }

    void clearBookCounters()
        {
        // Only the book histograms are cleared; the overall histograms, FLHistogram, Totals,
        // FLTotals and MaxGOs keep accumulating.
        for (int k = 0; k < MaxGOHistogram; k++)
            {
            KHistogram[k] = 0;
            QHistogram[k] = 0;
            }
        }

    public void endBook(Book B)
        {
        for (int k = 0; k < MaxGOHistogram; k++)
            {
            OAQHistogram[k] += QHistogram[k];
            OAKHistogram[k] += KHistogram[k];
            }
        clearBookCounters();
        }

    public int consonantIndex(char c)
        {
        // Return integer corresponding to unvowelized Hebrew consonant
        int i = -1;
        // Each code point commented as a final form shares the index of the case that follows it,
        // so a letter is filed the same way whichever form ends the word. Any char not listed
        // leaves i at -1 and prints a message.
        switch (c)
            {
            case (char) 0x5d0:
                i = 0;
                break;
            case (char) 0x5d1:
                i = 1;
                break;
            case (char) 0x5d2:
                i = 2;
                break;
            case (char) 0x5d3:
                i = 3;
                break;
            case (char) 0x5d4:
                i = 4;
                break;
            case (char) 0x5d5:
                i = 5;
                break;
            case (char) 0x5d6:
                i = 6;
                break;
            case (char) 0x5d7:
                i = 7;
                break;
            case (char) 0x5d8:
                i = 8;
                break;
            case (char) 0x5d9:
                i = 9;
                break;
            case (char) 0x5da:
                i = 10;
                break; //final kaf
            case (char) 0x5db:
                i = 10;
                break;
            case (char) 0x5dc:
                i = 11;
                break;
            case (char) 0x5dd:
                i = 12;
                break; //final mem
            case (char) 0x5de:
                i = 12;
                break;
            case (char) 0x5df:
                i = 13;
                break; //final noon
            case (char) 0x5e0:
                i = 13;
                break;
            case (char) 0x5e1:
                i = 14;
                break;
            case (char) 0x5e2:
                i = 15;
                break;
            case (char) 0x5e3:
                i = 16;
                break; //final pe
            case (char) 0x5e4:
                i = 16;
                break;
            case (char) 0x5e5:
                i = 17;
                break; //final tzadi
            case (char) 0x5e6:
                i = 17;
                break; //tzadi
            case (char) 0x5e7:
                i = 18;
                break; // qoof
            case (char) 0x5e8:
                i = 19;
                break;
            case (char) 0x5e9:
                i = 20;
                break;
            case (char) 0x5ea:
                i = 21;
                break;
            }
        if (i < 0) System.out.println("VersesCounter.consonantIndex: Bad character: " + c);
        return i;
        }

    public char indexConsonant(int i, boolean Final)
        {
        // Indexes outside 0..21 print a message and return a space instead of reading either
        // array.
        if ( (i < 0) | (i > 21) )
            {
            System.out.println("VersesCounter.indexConsonant: Bad input index: " + i);
            return ' ';
            }
        char c = ' ';
        if (Final)
            c = IndexCharsFinal[i];
        else
            c = IndexChars[i];
        return c;
        }
    }
