/*
 * Scans each book in Supplements.BookList for verses that hold qere (q) or kethib (k) entries and
 * writes them into one XML document through XMLWriter. The constructor does all the work.
 * VariantsWriter writes the header, then for each book an opening block, one variant element per
 * such verse and a closing summary, and last the overall summary, which closes the writer. A
 * single VariantsCounter is shared across books: its per-book totals are written and then cleared,
 * while its overall totals keep growing until the end.
 */
package com.milaza.Tanach.Supplements.Variants;

import com.milaza.Tanach.Supplements.Supplements;
import com.milaza.Tanach.Supplements.Utilities.Book;
import com.milaza.Tanach.Supplements.Utilities.Index;
import com.milaza.Utilities.Fmt;
import com.milaza.Utilities.XMLWriter;

public class Variants
{
    public static final String Title = "Qere/Kethib variants in the Westminster Leningrad Codex";
    public static final String Description = "Displays verses that have qere/kethib variants. ";
    public static final String Date = "02 Aug 2007";

    public final String InputDirectory = "Tanach/Tanach/Books/";
    public final String OutputDirectory = "Tanach/Tanach/Supplements/";

    public Fmt F = new Fmt();

    public Variants()
        {
        F.bar("-", 80);
        System.out.println("\nScan for Variants\n");
        XMLWriter D = new XMLWriter(OutputDirectory, "Variants", "Variants", "Variants", "XSL/");
        Index Index1 = new Index(InputDirectory + "TanachHeader.xml");
        VariantsWriter.header(D, Title, Description, Index1.TranscriptionDate, Index1);
        VariantsCounter VC = new VariantsCounter();
        for (int book = 0; book < Supplements.BookList.length; book++)
            {
            String CurrentBook = Supplements.BookList[book];
            System.out.println("Scanning " + CurrentBook + ".");
            Book B = new Book(InputDirectory + CurrentBook + ".xml");
            VariantsWriter.book(D, B);
            int Bqs = 0;
            do
                {
                int c = B.getChapter();
                int v = B.getVerse();
                int qs = 0;
                int ks = 0;
                boolean IsVariant = false;
                // Being a do-while, this reads at least one entry per verse, and it stops when
                // moreGOs reports no further entry.
                do
                    {
                    B.getGOText();
                    String t = B.getGOType();
                    if (t.compareTo("q") == 0)
                        { qs++; Bqs++; IsVariant = true; } 
                    if (t.compareTo("k") == 0) { ks++; IsVariant = true; } 
                    }
                while (B.moreGOs());
                // For example, a verse with one q and two k entries gives qs=1 and ks=2; it is
                // written once and adds one verse to both the book count and the overall count.
                if (IsVariant)
                    {
                    VariantsWriter.note(D, B, c, v, qs, ks);
                    VC.count(qs, ks);
                    }
                } while (B.moreVerses() || B.moreChapters());
            // closeBook must run before clearBookCounters, or the book summary would read zeros.
            VariantsWriter.closeBook(D, VC);
            VC.clearBookCounters();
            }
        VariantsWriter.closeFile(D, VC);
        }

    /**
     * Returns how many chars of s equal 0x5be; for an empty string the loop does not run and 0 is
     * returned.
     */
    int countMaqaf(String s)
        {
        int count = 0;
        for (int k = 0; k < s.length(); k++)
            {
            char c = s.charAt(k);
            if (c == 0x5be) count++;
            }
        return count;
        }
    }
