/*
 * Turns one range string from a DH specification into a start and end Position with a source code,
 * checks it against a book, and writes the covered chapters, verses and words to a WriteBook or
 * WriteMultibook. Writing relies on the output's Chapter field to know which chapter element is
 * open, so when one excerpt ends and the next begins in the same chapter, both share one chapter
 * element. Within a boundary verse, words outside the range are written as spacer entries, so
 * every verse keeps its full count of entries.
 */
package com.milaza.Tanach.DHMarker;

import com.milaza.Tanach.DHMarker.IO.ReadBook;
import com.milaza.Tanach.DHMarker.IO.WriteBook;
import com.milaza.Tanach.DHMarker.IO.WriteMultibook;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Excerpt {

    /**
     * Source codes accepted by validSource; valid lists them in this order when a source is
     * rejected.
     */
    static final String[] Sources = { "J", "E", "P", "D1", "D2", "Dn", "R", "O" };

    public Position PStart;
    public Position PEnd;
    public String Source;
    public String Note;

    /**
     * Text written in place of each word of a verse that falls outside the excerpt.
     */
    public final String Spacer = ".";

    /**
     * The four accepted forms are tested one after another, and each one that matches overwrites
     * the fields; the numbers are then read left to right with a separate digit matcher. A form
     * without word numbers gets word 1 at the start and 99 at the end, meaning through the verse's
     * last word. A digit run too large for an int makes parseInt throw NumberFormatException.
     */
    public Excerpt(String S, String Source, String Note) {

        boolean Found = false;

        // E1:  "ccc:vvv.www - ccc:vvv.www "

        String Full = "\\s*\\d\\d*:\\d\\d*.\\d\\d*\\s*-\\s*\\d\\d*:\\d\\d*.\\d\\d*\\s*";
        Pattern p = Pattern.compile(Full);
        Matcher m = p.matcher(S);
        if (m.matches()) {

            String Digit = "\\d\\d*";
            p = Pattern.compile(Digit);
            m = p.matcher(S);

            // Example: "3:5.2 - 4:1.7" gives start 3:5.2 and end 4:1.7.
            m.find(); int ChapterStart = (Integer.parseInt(m.group()));
            m.find(); int VerseStart   = (Integer.parseInt(m.group())); 
            m.find(); int WordStart    = (Integer.parseInt(m.group()));

            PStart = new Position(ChapterStart, VerseStart, WordStart);

            m.find(); int ChapterEnd = (Integer.parseInt(m.group()));
            m.find(); int VerseEnd   = (Integer.parseInt(m.group())); 
            m.find(); int WordEnd    = (Integer.parseInt(m.group()));

            PEnd = new Position(ChapterEnd, VerseEnd, WordEnd);

            this.Source = Source;
            this.Note = Note;

            Found = true;
        }

        // C1:  "ccc:vvv - ccc:vvv "

        String CVR = "\\s*\\d\\d*:\\d\\d*\\s*-\\s*\\d\\d*:\\d\\d*\\s*";
        p = Pattern.compile(CVR);
        m = p.matcher(S);
        if (m.matches()) {

            String Digit = "\\d\\d*";
            p = Pattern.compile(Digit);
            m = p.matcher(S);

            m.find(); int ChapterStart = (Integer.parseInt(m.group()));
            m.find(); int VerseStart   = (Integer.parseInt(m.group())); 
            // Example: "3:5 - 4:1" gives 3:5.1 through 4:1.99.
            int WordStart = 1;

            PStart = new Position(ChapterStart, VerseStart, WordStart);

            m.find(); int ChapterEnd = (Integer.parseInt(m.group()));
            m.find(); int VerseEnd   = (Integer.parseInt(m.group())); 
            int WordEnd = 99;

            PEnd = new Position(ChapterEnd, VerseEnd, WordEnd);

            this.Source = Source;
            this.Note = Note;

            Found = true;
        }

        // V1:  "ccc:vvv - vvv "

        String VR = "\\s*\\d\\d*:\\d\\d*\\s*-\\s*\\d\\d*\\s*";
        p = Pattern.compile(VR);
        m = p.matcher(S);
        if (m.matches()) {

            String Digit = "\\d\\d*";
            p = Pattern.compile(Digit);
            m = p.matcher(S);

            m.find(); int ChapterStart = (Integer.parseInt(m.group()));
            m.find(); int VerseStart   = (Integer.parseInt(m.group())); 
            int WordStart = 1;

            PStart = new Position(ChapterStart, VerseStart, WordStart);

            // Example: "3:5 - 9" stays in chapter 3, giving 3:5.1 through 3:9.99.
            int ChapterEnd = ChapterStart;
            m.find(); int VerseEnd = (Integer.parseInt(m.group()));
            int WordEnd = 99;

            PEnd = new Position(ChapterEnd, VerseEnd, WordEnd);

            this.Source = Source;
            this.Note = Note;

            Found = true;
          }

        // S1:  "ccc:vvv "

        String V = "\\s*\\d\\d*:\\d\\d*\\s*";
        p = Pattern.compile(V);
        m = p.matcher(S);
        if (m.matches()) {

            String Digit = "\\d\\d*";
            p = Pattern.compile(Digit);
            m = p.matcher(S);

            m.find(); int ChapterStart = (Integer.parseInt(m.group()));
            m.find(); int VerseStart   = (Integer.parseInt(m.group())); 
            int WordStart = 1;

            PStart = new Position(ChapterStart, VerseStart, WordStart);

            // Example: "3:5" covers the single verse, 3:5.1 through 3:5.99.
            int ChapterEnd = ChapterStart;
            m.find(); int VerseEnd = VerseStart;
            int WordEnd = 99;

            PEnd = new Position(ChapterEnd, VerseEnd, WordEnd);

            this.Source = Source;
            this.Note = Note;

            Found = true;
        }

        // With no match, the excerpt spans 0:0.0 to 0:0.0 with source "?" and Note stays null, so
        // valid() later rejects it at the start position.
        if (!Found) {
            System.out.println("Excerpt: Bad input specification: " + S);
            System.out.println("         Null Excerpt returned!");

            PStart = new Position(0, 0, 0);
            PEnd = new Position(0, 0, 0);
            this.Source = "?";
        }

     }

    /**
     * Returns "OK" or the message for the first check that fails, in this order: start position,
     * end position, chapter order, verse order, word order, source code. Position.valid clamps a
     * word number past the verse to its last word, so calling this also turns an end word of 99
     * into the real count.
     */
    public String valid(ReadBook Book) {

        String Result = "OK";

        if (!PStart.valid(Book)) {
            return "Excerpt.valid: Bad starting position: " + PStart.toString() + "."; }
        if (!PEnd.valid(Book)) {
            return "Excerpt.valid: Bad ending position: " + PEnd.toString() + "."; }

        // Example: start 5:3.1 and end 5:2.99 passes the chapter test but fails the verse test,
        // because verse 3 is greater than verse 2.
        if (PStart.Chapter > PEnd.Chapter) {
            return "Excerpt.valid: Starting chapter, " + PStart.Chapter + ", greater than ending chapter, " + PEnd.Chapter + "."; }
        else if ((PStart.Chapter == PEnd.Chapter) &  (PStart.Verse > PEnd.Verse)) {
            return "Excerpt.valid: Starting verse, " + PStart.Verse + ", greater than ending verse, " + PEnd.Verse + " in chapter " + PEnd.Chapter + "."; }
        else if ((PStart.Chapter == PEnd.Chapter) & (PStart.Verse == PEnd.Verse) & (PStart.Word > PEnd.Word)) {
            return "Excerpt.valid: Starting word, " + PStart.Word + ", greater than ending word, " + PEnd.Word + " in chapter:verse " + PEnd.Chapter + ":" + PEnd.Verse + "."; }

        if (!validSource(Source)) {
            // A comma is added after every code, the last one included.
            String S = "Excerpt.valid: Incorrect source specification: " + Source + ".  Valid sources are: ";
            for (int k = 0; k < Sources.length; k++) {
                S = S + Sources[k] + ", ";
            }
            return S;
        }

        return Result;
    }

    /**
     * Walks every chapter from start to end; the first and last chapters are cut to the excerpt's
     * verses, and any chapter between them runs through all of Book.Verses[chapter]. Example:
     * 2:4.3 - 3:1.2 writes verses 4 to the end of chapter 2, with verse 4 starting at word 3, then
     * words 1 and 2 of verse 3:1. With SourceAttributed set, each verse gets an s attribute
     * holding the source code.
     */
    public void writeExcerpt(ReadBook Book, boolean SourceAttributed, WriteBook BookOut) {

        int VerseStart, VerseEnd;

        int WordStart, WordEnd;
        int chapter, verse;

            for (chapter = PStart.Chapter;  chapter <= PEnd.Chapter; chapter++) {

                // A chapter element is opened only when the chapter changes; the one left open by
                // the previous excerpt is finished first, and this excerpt's last chapter stays
                // open for the next call.
                if (chapter != BookOut.Chapter) {
                    if (BookOut.Chapter != 0) {
                        // c[BookOut.Chapter] is the open chapter, because XPath indexes from 1. Its
                        // vs nodes are written just before that chapter is closed.
                        BookOut.W.writeXPath(Book.doc, "/Tanach/tanach/book/c["+BookOut.Chapter+"]/vs", 3);
                        BookOut.W.closeTag("c", 2);
                    }
                    BookOut.W.openAttributedTag("c", 2, "n", Integer.toString(chapter));
                }
                BookOut.Chapter = chapter;

                VerseStart = 1;
                VerseEnd = Book.Verses[chapter];
                if (chapter == PStart.Chapter)  VerseStart = PStart.Verse;
                if (chapter == PEnd.Chapter) VerseEnd = PEnd.Verse;

                for (verse = VerseStart;  verse <= VerseEnd;  verse++) {
                    if (SourceAttributed) {
                        BookOut.W.openAttributedTags2("v" ,3, "n",Integer.toString(verse), "s", Source);
                    } else {
                        BookOut.W.openAttributedTag("v", 3, "n", Integer.toString(verse));
                    }
                    WordStart = 1;
                    WordEnd = 99;
                    // Only the two boundary verses narrow the word range; every other verse is
                    // written whole.
                    if ((chapter == PStart.Chapter) & (verse == PStart.Verse)) WordStart = PStart.Word;
                    if ((chapter == PEnd.Chapter) & (verse == PEnd.Verse)) WordEnd = PEnd.Word;
                    writeGOs(Book, BookOut,chapter, verse, WordStart, WordEnd);
                    BookOut.W.closeTag("v", 3);
                }
            }
    }

    /**
     * Same walk as the WriteBook overload, writing to a WriteMultibook; the two bodies are
     * separate copies, so a change to one has to be made in both.
     */
    public void writeExcerpt(ReadBook Book, boolean SourceAttributed, WriteMultibook BookOut) {

        int VerseStart, VerseEnd;

        int WordStart, WordEnd;
        int chapter, verse;

            for (chapter = PStart.Chapter;  chapter <= PEnd.Chapter; chapter++) {

                if (chapter != BookOut.Chapter) {
                    if (BookOut.Chapter != 0) {
                        BookOut.W.writeXPath(Book.doc, "/Tanach/tanach/book/c["+BookOut.Chapter+"]/vs", 3);
                        BookOut.W.closeTag("c", 2);
                    }
                    BookOut.W.openAttributedTag("c", 2, "n", Integer.toString(chapter));
                }
                BookOut.Chapter = chapter;

                VerseStart = 1;
                VerseEnd = Book.Verses[chapter];
                if (chapter == PStart.Chapter)  VerseStart = PStart.Verse;
                if (chapter == PEnd.Chapter) VerseEnd = PEnd.Verse;

                for (verse = VerseStart;  verse <= VerseEnd;  verse++) {
                    if (SourceAttributed) {
                        BookOut.W.openAttributedTags2("v" ,3, "n",Integer.toString(verse), "s", Source);
                    } else {
                        BookOut.W.openAttributedTag("v", 3, "n", Integer.toString(verse));
                    }
                    WordStart = 1;
                    WordEnd = 99;
                    if ((chapter == PStart.Chapter) & (verse == PStart.Verse)) WordStart = PStart.Word;
                    if ((chapter == PEnd.Chapter) & (verse == PEnd.Verse)) WordEnd = PEnd.Word;
                    writeGOs(Book, BookOut,chapter, verse, WordStart, WordEnd);
                    BookOut.W.closeTag("v", 3);
                }
            }
    }


    /**
     * Counts every child element of the verse as a word and writes one entry per child. Children
     * outside WordStart..WordEnd become w elements holding Spacer; the rest keep their own tag and
     * text. WordEnd is first clamped to the child count. Example: with six children, WordStart 3
     * and WordEnd 4 give two spacers, children 3 and 4, then two more spacers.
     */
    void writeGOs(ReadBook Book, WriteBook BookOut, int chapter, int verse, int WordStart, int WordEnd) {

        String GOs;
        String[] GOTexts;
        String[] GOTags;

        int Words;
        int k;

        String GO;
        String Tag;

        GOs = "/Tanach/tanach/book/c["+chapter+"]/v["+verse+"]/*";
        GOTexts = Book.getTextContents(GOs);
        // Texts and tags come from the same XPath and are paired by index, with word k at index
        // k-1.
        GOTags = Book.getTags(GOs);

        Words = GOTexts.length;

        if (WordEnd > Words) { WordEnd = Words; }
        
        // Pad out with leading spacers

        if (WordStart > 1) {
            for (k = 1;  k < WordStart; k++)
                BookOut.W.writeString("w",4,Spacer);
        }

            for (k = WordStart;  k <= WordEnd;  k++) {
                GO = GOTexts[k-1];
                Tag = GOTags[k-1];
                BookOut.W.writeString(Tag,4,GO);
            }

        // Pad out with ending spacers

        if (WordEnd < Words) {
            for (k = WordEnd+1;  k <= Words; k++)
                BookOut.W.writeString("w",4,Spacer);
        }

    }

    /**
     * Copy of the WriteBook version, for WriteMultibook output.
     */
    void writeGOs(ReadBook Book, WriteMultibook BookOut, int chapter, int verse, int WordStart, int WordEnd) {

        String GOs;
        String[] GOTexts;
        String[] GOTags;

        int Words;
        int k;

        String GO;
        String Tag;

        GOs = "/Tanach/tanach/book/c["+chapter+"]/v["+verse+"]/*";
        GOTexts = Book.getTextContents(GOs);
        GOTags = Book.getTags(GOs);

        Words = GOTexts.length;

        if (WordEnd > Words) { WordEnd = Words; }
        
        // Pad out with leading spacers

        if (WordStart > 1) {
            for (k = 1;  k < WordStart; k++)
                BookOut.W.writeString("w",4,Spacer);
        }

            for (k = WordStart;  k <= WordEnd;  k++) {
                GO = GOTexts[k-1];
                Tag = GOTags[k-1];
                BookOut.W.writeString(Tag,4,GO);
            }

        // Pad out with ending spacers

        if (WordEnd < Words) {
            for (k = WordEnd+1;  k <= Words; k++)
                BookOut.W.writeString("w",4,Spacer);
        }

    }

    /**
     * Requires an exact, case-sensitive match with one of Sources; a null S makes compareTo throw
     * NullPointerException.
     */
    public boolean validSource(String S) {

        boolean Valid = false;

        for (int k = 0; k < Sources.length; k++) {
            if (S.compareTo(Sources[k]) == 0) Valid = true;
        }

        return Valid;
    }

    @Override
    public String toString() {

        // Uses the ccc:vvv.www - ccc:vvv.www form that the constructor's first pattern reads,
        // followed by the source and the note.
        return "Excerpt: " + PStart.Chapter + ":" + PStart.Verse + "." + PStart.Word + " - " + PEnd.Chapter + ":" + PEnd.Verse + "." + PEnd.Word + "  (" + Source + ")" + "    " + Note;
    }

    public void print() {
        System.out.println(this.toString());
    }
}
