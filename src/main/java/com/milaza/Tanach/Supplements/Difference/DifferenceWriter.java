/*
 * Writes the XML difference report through an XMLWriter, in a fixed order of calls: header once,
 * then for each book a call to book, any number of difference or verseDifference entries, and
 * closeBook, and finally closeFile. The "book" tag opened by book is closed only by closeBook, so
 * the two must be paired. The integer passed with each tag rises by one per level of nesting, so
 * header and book sit at 0, entries at 1 and their contents at 2.
 */
package com.milaza.Tanach.Supplements.Difference;

import com.milaza.Tanach.Supplements.Utilities.Book;
import com.milaza.Tanach.Supplements.Utilities.Index;
import com.milaza.Tanach.Supplements.Utilities.Unicode;
import com.milaza.Utilities.XMLWriter;

public class DifferenceWriter {
    public static final String title = "Differences between versions of the Unicode/XML Tanach";
    public static final String description = "Compares two versions of the Unicode/XML Tanach looking for any differences between them.";

    // Start Difference file
    public static void header(XMLWriter D,String Title, String Description,String date,Index Index1) {
        D.openTag("header",0);
        D.writeString("title",1,Title);
        D.writeString("description",1,Description);
        D.writeString("creationdate",1,date);
        // Copies the notes element of the first version's header, selected by XPath, into the
        // report header.
        D.writeXPath(Index1.doc,"/Tanach/tanach/notes",1);
        D.closeTag("header",0);        
    } 
    
    public static void book(XMLWriter D,Book B1,Book B2) {
        D.openTag("book",0);
        D.writeString("bookname",1,B1.BookName);
        D.writeString("bookabbrev",1,B1.BookAbbrev);
        D.openTag("firstbook",1);
        D.writeString("filename",2,B1.Filename);
        D.writeString("version",2,B1.Version);
        D.writeString("date",2,B1.Date);
        D.writeString("transcriptiondate",2,B1.TranscriptionDate);
        D.closeTag("firstbook",1);
        D.openTag("secondbook",1);
        D.writeString("filename",2,B2.Filename);
        D.writeString("version",2,B2.Version);
        D.writeString("date",2,B2.Date);
        D.writeString("transcriptiondate",2,B2.TranscriptionDate);
        D.closeTag("secondbook",1);
    }
    
    public static void verseDifference(XMLWriter D,Book B, Book B2,int Chapter, int Verse, String Changes) {
        B.getGOs();
        B2.getGOs();
        
        String VerseString = B.BookAbbrev + " " + Chapter + ":" + Verse;
        // Selects the verse by chapter and verse position; for chapter 3, verse 5 this gives
        // "/Tanach/tanach/book/c[ 3]/v[5]".
        String VersePath = "/Tanach/tanach/book/c[ " + Chapter + "]/v[" + Verse + "]";
 
        // A whole-verse entry is always marked MDOnly false, since its change text comes from a
        // verse analysis rather than a GO-by-GO comparison.
        D.openAttributedTag("difference",1,"MDOnly","false");
  
        D.writeString("position",2,VerseString);
        // Both versions of the verse are copied whole from their documents, one after the other,
        // so a reader can compare them directly.
        D.writeXPath(B.doc,VersePath,2);
        D.writeXPath(B2.doc,VersePath,2);
        
        D.writeString("change",2,Changes);
        D.closeTag("difference",1);
    }

    /**
     * Overload for callers without a morphology flag; the entry is marked MDOnly false.
     */
    public static void difference(XMLWriter D,Unicode U,String VerseString,String go1,String go2,String Change) {
        difference(D,U,VerseString,go1,go2,Change,false);
    }
    
    public static void difference(XMLWriter D,Unicode U,String VerseString,String go1,String go2,String Change,boolean OnlyMorphologyChanged) {
        if (OnlyMorphologyChanged) {
            D.openAttributedTag("difference",1,"MDOnly","true");
        } else {
            D.openAttributedTag("difference",1,"MDOnly","false");
        }
        D.writeString("position",2,VerseString);
        D.writeString("go1",2,go1);
        // Each GO is written both as text and as the list of its character names, so changes to
        // invisible marks can still be seen.
        D.writeString("go1names",2,U.getCharacterNames(go1));
        
        D.writeString("go2",2,go2);
        D.writeString("go2names",2,U.getCharacterNames(go2));
        
        D.writeString("change",2,Change);
        D.closeTag("difference",1);
    }

    public static void closeBook(XMLWriter D,DifferenceTest DT) {
        D.openTag("summary",1);
        // These are the per-book counters, which Difference resets with clearBookCounters before
        // each book, so each summary covers one book only.
        D.writeInt("invalidgo1",2,DT.InvalidGO1);
        D.writeInt("invalidgo2",2,DT.InvalidGO2);
        D.writeInt("differentword",2,DT.DifferentWord);
        D.writeInt("mdchange",2,DT.MDChange);
        D.writeInt("accentchange",2,DT.AccentChange);
        D.writeInt("vowelchange",2,DT.VowelChange);           
        D.writeInt("notechange",2,DT.NoteChange);
        D.writeInt("notevaluechange",2,DT.NoteValueChange);
        D.writeInt("gocountchange",2,DT.GOCountChange);
        D.closeTag("summary",1);      
        D.closeTag("book",0);
    }
    
    /**
     * Writes the overall counters, which are never reset, and then closes the writer, so nothing
     * may be written after this call.
     */
    public static void closeFile(XMLWriter D,DifferenceTest DT) {
        D.openTag("summary",0);
        D.writeInt("books",1,DT.OABooks);
        D.writeInt("invalidgo1",1,DT.OAInvalidGO1);
        D.writeInt("invalidgo2",1,DT.OAInvalidGO2);
        D.writeInt("differentword",1,DT.OADifferentWord);
        D.writeInt("mdchange",1,DT.OAMDChange);
        D.writeInt("accentchange",1,DT.OAAccentChange);
        D.writeInt("vowelchange",1,DT.OAVowelChange);                
        D.writeInt("notechange",1,DT.OANoteChange);
        D.writeInt("notevaluechange",1,DT.OANoteValueChange);
        D.writeInt("gocountchange",1,DT.OAGOCountChange);
        D.closeTag("summary",0);
        
        D.close();
    }

}
