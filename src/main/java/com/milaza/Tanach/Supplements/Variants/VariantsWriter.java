/*
 * Static helpers that emit the variants XML in the order Variants calls them: header once, then
 * for each book book, note for each variant verse and closeBook, and closeFile last. The outer
 * book element opened by book stays open until closeBook closes it, so notes land inside it. The
 * second argument of each XMLWriter call rises by one for each enclosing element.
 */
package com.milaza.Tanach.Supplements.Variants;

import com.milaza.Tanach.Supplements.Utilities.Book;
import com.milaza.Tanach.Supplements.Utilities.Index;
import com.milaza.Utilities.XMLWriter;

public class VariantsWriter
    {
    public static void header(XMLWriter D, String Title, String Description, String date, Index Index1)
        {
        D.openTag("header", 0);
        D.writeString("title", 1, Title);
        D.writeString("description", 1, Description);
        D.writeString("version", 1, Index1.Version);
        D.writeString("date", 1, Index1.Date);
        D.writeString("creationdate", 1, date);
        D.writeXPath(Index1.doc, "/Tanach/tanach/notes", 1);
        D.closeTag("header", 0);
        }

    public static void book(XMLWriter D, Book B)
        {
        D.openTag("book", 0);
        D.writeString("bookname", 1, B.BookName);
        D.writeString("bookabbrev", 1, B.BookAbbrev);
        D.openTag("book", 1);
        D.writeString("filename", 2, B.Filename);
        D.writeString("version", 2, B.Version);
        D.writeString("date", 2, B.Date);
        D.writeString("transcriptiondate", 2, B.TranscriptionDate);
        D.closeTag("book", 1);
        }

    public static void note(XMLWriter D, Book B, int Chapter, int Verse, int qs, int ks)
        {
        D.openTag("variant", 1);
        D.writeInt("qs", 2, qs);
        D.writeInt("ks", 2, ks);
        // For abbreviation X, chapter 3 and verse 7 this gives "X 3:7".
        String Position=B.BookAbbrev + " " + Chapter + ":" + Verse;
        D.writeString("position", 2, Position);
        // Selects the verse in the book's parsed document by chapter and verse position, and
        // writeXPath writes what it selects inside the variant element.
        String VersePath="/Tanach/tanach/book/c[ " + Chapter +"]/v[" + Verse + "]";
        D.writeXPath(B.doc, VersePath, 2);
        D.closeTag("variant", 1);
        }

    public static void closeBook(XMLWriter D, VariantsCounter VC)
        {
        D.openTag("summary", 1);
        D.writeInt("variantscount", 2, VC.VariantsCount );
        D.writeInt("qs", 2, VC.qs );
        D.writeInt("ks", 2, VC.ks );
        D.closeTag("summary", 1);
        D.closeTag("book", 0);
        }
    
    public static void closeFile(XMLWriter D, VariantsCounter VC)
        {
        D.openTag("summary", 0);
        D.writeInt("variantscount", 1, VC.OAVariantsCount );
        D.writeInt("qs", 1, VC.OAqs );
        D.writeInt("ks", 1, VC.OAks );
        D.closeTag("summary", 0);
        // Because the writer is closed here, closeFile has to be the final call.
        D.close();
        }
    }
