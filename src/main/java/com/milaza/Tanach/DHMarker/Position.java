/*
 * Holds a 1-based chapter:verse.word location. valid checks it against a ReadBook's chapter count,
 * its per-chapter verse counts and the child elements of the verse. next steps one word forward,
 * rolling over verse and chapter ends.
 */
package com.milaza.Tanach.DHMarker;

import com.milaza.Tanach.DHMarker.IO.ReadBook;

/** Position in book. */

public class Position {
    
    int Chapter;
    int Verse;
    int Word;

    public Position() {
        Chapter = 1;
        Verse = 1;
        Word = 1;
    }

    public Position(int Chapter, int Verse, int Word) {
        this.Chapter = Chapter;
        this.Verse = Verse;
        this.Word = Word;
    }

    public boolean valid(ReadBook Book) {

        // Chapter is checked before it is used to index Book.Verses, so a chapter out of range
        // returns false instead of throwing.
        if (Chapter < 1) {
            System.out.println("Position.valid: Chapter, "+Chapter+", less than 1."); return false; }
        if (Chapter > Book.Chapters) {
            System.out.println("Position.valid: Chapter, "+Chapter + ", greater than number of chapters, "+Book.Chapters+"."); return false; }
        if (Verse < 1) {
            System.out.println("Position.valid: Verse, "+Verse + ", less than 1."); return false; }
        if (Verse > Book.Verses[Chapter]) {
            System.out.println("Position.valid: Verse, "+Verse + ", greater than number of verses, "+Book.Verses[Chapter]+" in chapter "+Chapter+"."); return false; }
        
        String GOs = "/Tanach/tanach/book/c["+Chapter+"]/v["+Verse+"]/*";
        String[] GOTexts = Book.getTextContents(GOs);

        int Words = GOTexts.length;
        if (Word < 1) {
            System.out.println("Position.valid: Word, " + Word + ", less than 1."); return false; }
        // A word number past the verse is not an error: it is lowered to the word count and true
        // is returned, which changes this Position.
        if (Word > Words) {
            // Clamp to the last word of the verse
            Word = Words;  
        }

        return true;
    }

    /**
     * Example: in a 5-word verse, 3:7.5 gives 3:8.1, or 4:1.1 if verse 7 ends chapter 3; past the
     * book's last word the result is null.
     */
    public Position next(ReadBook Book) {
        Position P;

        String GOs = "/Tanach/tanach/book/c["+Chapter+"]/v["+Verse+"]/*";
        String[] GOTexts = Book.getTextContents(GOs);

        int Words = GOTexts.length;
        if (Word < Words) {
            P = new Position(Chapter, Verse, Word+1);
        } else {
            if (Verse < Book.Verses[Chapter]) {
                P =  new Position(Chapter, Verse+1, 1);
            } else {
                if (Chapter+1 <= Book.Chapters) {
                P =  new Position(Chapter+1, 1,1);
                } else {
                    P = null;
                }
            }
        }
        return P;
    }

    /**
     * Takes a Position rather than Object, so it overloads Object.equals and is used only where
     * the argument's static type is Position.
     */
    public boolean equals(Position P) {
        boolean Result = true;
        if (Chapter != P.Chapter) Result = false;
        if (Verse != P.Verse) Result = false;
        if (Word != P.Word) Result = false;
        return Result;
    }

    @Override
    public String toString() {

        return("Position: "+Chapter+":"+Verse+"."+Word);
    }
    public void print() {
        System.out.println(this.toString());
    }
}
