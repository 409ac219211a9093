package com.milaza.Tanach.Supplements.Notes;

//
// NotePair: for passing note-counts out of the NotesCounter class
//
public class NotePair
 {
  public String Note;
  public int Count;
  /**
   * Package-private, so pairs are created only within this package, as NotesCounter does.
   */
  NotePair(String _Note, int _Count)
   {
        Note = _Note;
        Count = _Count;
      }
    }
