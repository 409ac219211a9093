/*
 * Writes the elements of the notes report through an XMLWriter in a fixed call order: header, then
 * for each book book, note per verse and closeBook, then closeFile. book leaves its outer book
 * element open so that note records and the summary nest inside it, and closeBook closes it.
 * closeFile closes the writer, so nothing can be written after it.
 */
package com.milaza.Tanach.Supplements.Notes;

import com.milaza.Tanach.Supplements.Utilities.Book;
import com.milaza.Tanach.Supplements.Utilities.Index;
import com.milaza.Utilities.XMLWriter;

import java.util.Vector;

public class NotesWriter
 {
  public static void header(
                XMLWriter D,
                String Title,
                String Description,
                String date,
                Index Index)                
   {
    D.openTag ("header", 0);
  
    D.writeString ("title", 1, Title);

    D.writeString ("description", 1, Description);

    D.writeString ("version", 1, Index.Version);
  
    D.writeString ("date", 1, Index.Date);

    // The "date" element takes Index.Date, while the passed date goes into "creationdate".
    D.writeString ("creationdate", 1, date);

    // Copies the notes node of the header document into the report.
    D.writeXPath (Index.doc, "/Tanach/tanach/notes", 1);
  
    D.closeTag("header", 0);
  }

  public static void book(
                XMLWriter D,
                Book B)
   {
    D.openTag("book", 0);
    D.writeString ("bookname", 1, B.BookName);
    D.writeString ("bookabbrev", 1, B.BookAbbrev);
    // The inner book element holds file metadata, and the outer one stays open for the verse
    // records.
    D.openTag ("book", 1);
    D.writeString ("filename", 2, B.Filename);
    D.writeString ("version", 2, B.Version);
    D.writeString ("date", 2, B.Date);
    D.writeString ("transcriptiondate", 2, B.TranscriptionDate);
    D.closeTag ("book", 1);
   }
  
  public static void note(
                XMLWriter D,
                Book B,
                int Chapter,
                int Verse,
                Vector<String> VerseNotes)
   {
    D.openTag ("versenotes", 1);
    String Position = B.BookAbbrev + " " + Chapter + ":" + Verse;
    D.writeString ("position", 2, Position);
    // The positional predicates pick the Chapter-th c and Verse-th v element: chapter 3, verse 5
    // selects the third c and its fifth v.
    String VersePath = "/Tanach/tanach/book/c[ " + Chapter + "]/v[" + Verse + "]";
    D.writeXPath (B.doc, VersePath, 2);
    for (int k = 0; k < VerseNotes.size(); k++)
      D.writeString ("note", 2, VerseNotes.elementAt(k));
    D.closeTag ("versenotes", 1);
  }

  public static void closeBook(
                XMLWriter D,
                NotesCounter NC)
   {
    // Holds the sorted per-book snapshot, so setCounts must have run for this book.
    NotePair[] nps = NC.Counts; 
    D.openTag ("summary", 1);
    D.writeInt ("notecount", 2, NC.NoteCount);
    if (nps.length > 0)
      for (int i = 0; i < nps.length; i++)
       {
        D.openTag ("notes", 2);
        D.writeString ("note", 3, nps[i].Note);
        D.writeInt ("count", 3, nps[i].Count);
        D.closeTag ("notes", 2);
      }
    D.closeTag ("summary", 1);
    // Closes the outer element opened by book.
    D.closeTag("book", 0);
  }

  public static void closeFile(
                XMLWriter D,
                NotesCounter NC)
   {
    NotePair[] nps = NC.OACounts;
    D.openTag ("summary", 0);
    D.writeInt ("notecount", 1, NC.OANoteCount);
    if (nps.length > 0)
      for (int i = 0; i < nps.length; i++)
       {
        D.openTag ("notes", 2);
        D.writeString ("note", 3, nps[i].Note);
        D.writeInt ("count", 3, nps[i].Count);
        D.closeTag ("notes", 2);
      }
    D.closeTag ("summary", 0);

    // Ends the report; this must be the last call on D.
    D.close();
   }
}
