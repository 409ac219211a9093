package com.milaza.Tanach.Supplements;

import com.milaza.Tanach.Supplements.Difference.Difference;
import com.milaza.Tanach.Supplements.Notes.Notes;
import com.milaza.Tanach.Supplements.Statistics.Statistics;
import com.milaza.Tanach.Supplements.Variants.Variants;
import com.milaza.Tanach.Supplements.Verses.Verses;
import com.milaza.Utilities.Fmt;
import com.milaza.Utilities.Stoppable;
import com.milaza.Utilities.SuperContainer;

import java.awt.Container;

/**
 * Runs the scans that write the supplements of the Tanach: Notes, Statistics, Variants, Verses
 * and Differences.
 */
public class Supplements implements Stoppable {

    public static String ProgramDate = "31 May 2012";

    public static String Build = "24.2";

    /**
     * The book files scanned, as WLC2XML names them. The Torah comes first, since the Torah totals
     * of Statistics are taken when book 5 ends.
     */
    public static String[] BookList = { "Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy",
            "Joshua", "Judges", "Samuel_1", "Samuel_2", "Kings_1", "Kings_2", "Isaiah", "Jeremiah",
            "Ezekiel", "Hosea", "Joel", "Amos", "Obadiah", "Jonah", "Micah", "Nahum", "Habakkuk",
            "Zephaniah", "Haggai", "Zechariah", "Malachi", "Psalms", "Job", "Proverbs", "Ruth",
            "Song_of_Songs", "Ecclesiastes", "Lamentations", "Esther", "Daniel", "Ezra", "Nehemiah",
            "Chronicles_1", "Chronicles_2" };

    public Fmt F = new Fmt();

    SuperContainer SC;

    /** Runs every scan in turn, then done(). */
    public Supplements(Container InputContainer) {
        SC = new SuperContainer(InputContainer);
        F.bar("=", 80);
        System.out.println("\nSupplements [" + ProgramDate + " | " + Build + "]: Supplements of the WLC Tanach.\n");
        new Notes();
        new Statistics();
        new Variants();
        new Verses();
        new Difference();
        done();
    }

    public void stop() {
        done();
    }

    /** Under an applet host the JVM is left running; otherwise the process ends here. */
    @Override
    public void done() {
        System.out.println("\nSupplements: Normal end.");
        F.bar("=", 80);
        if (!SC.isApplet()) System.exit(0);
    }
}
