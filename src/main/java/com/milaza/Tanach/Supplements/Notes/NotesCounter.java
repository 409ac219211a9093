/*
 * Counts note strings per book and across all books, then turns the tallies into NotePair arrays
 * sorted by note for the writer. count adds each element of its array to both hashtables and both
 * totals, so a repeated note counts once per occurrence. setCounts takes snapshots of both tables.
 * clearBookCounters resets only the per-book side, so the overall figures keep growing across
 * books.
 */
package com.milaza.Tanach.Supplements.Notes;

import com.milaza.Tanach.Supplements.Utilities.Book;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

public class NotesCounter
 {
  public int OANoteCount;
  public NotePair[] OACounts;
  public int NoteCount;
  public NotePair[] Counts;
  Hashtable<String, Integer> OANoteCounts;
  Hashtable<String, Integer> NoteCounts;
  /**
   * Integer is immutable, so this one instance can be stored as the first count under many keys.
   */
  Integer One;
  
  public NotesCounter()
   {
    OANoteCount = 0;
    One = 1;
    NoteCounts = new Hashtable<String, Integer>();
    OANoteCounts = new Hashtable<String, Integer>();
    clearBookCounters();
  }

  public void count(
                Book B,
                String[] Notes)
   {
    for (int k = 0; k < Notes.length; k++)
     {
      updateHashtable(NoteCounts, Notes[k]);
      updateHashtable(OANoteCounts, Notes[k]);
      NoteCount++;
      OANoteCount++;
    }
  }

  //
  // Convert the hashtables to sorted arrays of NotePairs
  //
  
  void setCounts()
   {
    // Each call builds new arrays, so counts added later do not change arrays already handed out.
    Counts = getPairs(NoteCounts);
    OACounts = getPairs(OANoteCounts);
   }
  
  void clearBookCounters()
   {
    NoteCount = 0;
    NoteCounts = new Hashtable<String, Integer>();
   }

  NotePair[] getPairs(Hashtable<String, Integer> H)
   {
    String[] notes = new String [H.size()];
    Enumeration<String> NoteValues = H.keys();
    for (int k = 0; NoteValues.hasMoreElements(); k++)
      notes[k] = NoteValues.nextElement();
    // String natural order compares char values, so notes are sorted by code unit, not by any
    // language collation.
    Arrays.sort(notes);
    NotePair[] np = new NotePair[H.size()]; 
    for (int i = 0; i < notes.length; i++)
      np[i] = new NotePair(notes[i], H.get(notes[i]).intValue());
    return np;
  }

  void updateHashtable(
                Hashtable<String, Integer> H,
                String Note)
   {
    // Hashtable rejects null keys, so a null note makes containsKey throw NullPointerException.
    if (H.containsKey(Note))
     {
      Integer I = H.get(Note);           // Fetch current count of notes
      I = I + 1;                         // Increment the count
      H.put(Note, I);                    // and write it back into the Hashtable
    } else
      H.put(Note, One);          // First time Note was encountered
  }  
}
