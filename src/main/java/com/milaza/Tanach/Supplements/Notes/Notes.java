/*
 * Scans every book in Supplements.BookList, writes each verse that carries transcription notes to
 * an XML report, and tallies the notes per book and overall. All the work happens in the
 * constructor. NotesWriter.header runs once; then each book gets NotesWriter.book, one note record
 * per verse with notes, and closeBook. closeFile comes last and closes the writer. A NotesCounter
 * counts alongside: its setCounts must run before closeBook reads the sorted arrays, and
 * clearBookCounters must run afterwards so the next book starts from zero.
 */
package com.milaza.Tanach.Supplements.Notes;

import com.milaza.Tanach.Supplements.Supplements;
import com.milaza.Tanach.Supplements.Utilities.Book;
import com.milaza.Tanach.Supplements.Utilities.Index;
import com.milaza.Utilities.Fmt;
import com.milaza.Utilities.XMLWriter;

import java.util.Vector;

//
//	Notes
//
//	Prints out a record of all verses in each book of the Tanach in which
//	 one or more transcription notes appear.
//

public class Notes
  {
	public final static String Title = "Transcription notes in the Westminster Leningrad Codex";
	public final static String Description =
	                                   "Displays verses that have transcription notes attached to them. To " +
	                                   "speed display, results for a single type of note are shown for each " +
	                                   "book in usual chapter:verse order. Counts of the notes of each type " +
	                                   "and the total number of transcription notes are given. ";

	public final static String Date = "13 Jun 2006";

  public final String InputDirectory = "Tanach/Tanach/Books/";
  public final String OutputDirectory = "Tanach/Tanach/Supplements/";

  public Fmt F;

  public Notes()
   {
    F = new Fmt();

    F.bar("-", 80);
	  System.out.println ("\nScan for Notes\n");

    /*
     * Create summary writer
     */
    XMLWriter D = new XMLWriter(OutputDirectory, "Notes", "Notes", "Notes", "XSL/");
  
    // The header's transcription date is passed to NotesWriter.header as the creation date.
    Index Index = new Index(InputDirectory + "TanachHeader.xml");
    
    NotesWriter.header(
                D,
                Title,
                Description,
                Index.TranscriptionDate,
                Index);
    
    NotesCounter NC = new NotesCounter();
    
    for (int book = 0; book < Supplements.BookList.length; book++)
     {
      String CurrentBook = Supplements.BookList[book];
  		System.out.println("Scanning " + CurrentBook + ".");
      Book B = new Book(InputDirectory + CurrentBook + ".xml");
      NotesWriter.book(D, B);
      // One array is reused to hand a single note GO to NC.count, which takes an array.
      String[] SingleNote = new String[1];
      boolean HasNotes = false;
      String[] Notes = {""};
      Vector<String> VerseNotes = new Vector<String>();
      do
       {
        // Chapter and verse are captured before the GO loop, so the record carries the verse where
        // reading started.
        int c = B.getChapter();
        int v = B.getVerse();
        do
         {
          String go = B.getGOText();
          String Type = B.getGOType();
          // A GO of type "x" is itself a note: its text is counted and listed. Other GOs
          // contribute their attached notes only when hasNotes is true.
          if (Type.compareTo("x") == 0)
           {
            VerseNotes.add(go);
            SingleNote[0] = go;
            NC.count(B, SingleNote);
						HasNotes = true;
					} else if (B.hasNotes())
           {
            Notes = B.getNotes();
            NC.count(B, Notes);
            for (int i = 0; i < Notes.length; i++)
              VerseNotes.add(Notes[i]);
						HasNotes = true;
					}
				} while (B.moreGOs());
				if (HasNotes)
          NotesWriter.note(D, B, c, v, VerseNotes);
			  // Both are reset after each verse, so one verse's notes never reach the next verse's
			  // record.
			  HasNotes = false;
        VerseNotes = new Vector<String>();
			} while (B.moreVerses() || B.moreChapters());
      // setCounts has to come before closeBook, which writes NC.Counts, and clearing has to come
      // after.
      NC.setCounts();
      NotesWriter.closeBook(D, NC);
      NC.clearBookCounters();
		}
    NotesWriter.closeFile(D, NC);
		System.out.println("Overall notes: " + NC.OANoteCount);
	}
}
