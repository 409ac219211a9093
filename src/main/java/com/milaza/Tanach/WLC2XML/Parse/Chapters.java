package com.milaza.Tanach.WLC2XML.Parse;

import com.milaza.Tanach.WLC2XML.WLC2XML;

/**
 * Chapter scanning, reading and writing.
 */
public class Chapters {
    /**
     * The master program object.
     */
    WLC2XML converter;

    /**
     * The parser used.
     */
    Parser parser;

    /**
     * Constructor.
     *
     * @param converter
     *            Master object.
     * @param parser
     *            The Parser.
     */
    public Chapters(WLC2XML converter, Parser parser) {
        this.converter = converter;
        this.parser = parser;
    }

    /**
     * Start a chapter.
     */
    public void start() {
        this.parser.ChapterVerseCount = 0;
        // Counts up from the zero set in Books.start, so chapters in each book are numbered 1, 2,
        // 3 and so on.
        this.parser.ChapterNumber = this.parser.ChapterNumber + 1;

        this.parser.VerseNumber = 0;
        this.parser.WordNumber = 0;

        this.converter.w.openAttributedTag("c", 2, "n", Integer.toString(this.parser.ChapterNumber));
        this.parser.IW.chapterStart(this.parser.ChapterNumber); // Write chapterStart.
    }

    /**
     * End a chapter.
     */
    public void end() {
        // Zero means no chapter has opened in this book yet, so nothing is written.
        if (this.parser.ChapterNumber != 0) {
            // The last verse number is the chapter's verse count. A chapter ending at verse 31
            // adds 31 to both the book and the Tanach totals.
            this.parser.ChapterVerseCount = this.parser.VerseNumber;
            this.parser.BookVerseCount = this.parser.BookVerseCount + this.parser.VerseNumber;
            this.parser.TanachVerseCount = this.parser.TanachVerseCount + this.parser.VerseNumber;
            this.converter.w.writeInt("vs", 3, this.parser.VerseNumber);
            this.converter.w.closeTag("c", 2);

            this.parser.IW.chapterEnd(this.parser.VerseNumber);
        }
    }
}
