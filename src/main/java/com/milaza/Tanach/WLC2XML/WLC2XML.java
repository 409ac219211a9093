/*
 * Holds the settings and shared state of one conversion run, and its constructor drives the run.
 * It reads the input text, prints an identification block, builds a Parser with an IndexWriter and
 * a TanachWriter, parses, and then reports counters. The parse classes use its public fields
 * directly: Books creates the XMLWriter w and sets ExpectedExtent, Header reads titles, dates and
 * descriptions and fixes XMLDate, and Books.end writes NoteTable into each book file. All work
 * happens inside the constructor, so the conversion is finished when new returns.
 */
package com.milaza.Tanach.WLC2XML;

import com.milaza.Tanach.WLC2XML.Parse.IndexWriter;
import com.milaza.Tanach.WLC2XML.Parse.Parser;
import com.milaza.Tanach.WLC2XML.Parse.TanachWriter;
import com.milaza.Tanach.WLC2XML.Translate.NoteTable;
import com.milaza.Tanach.WLC2XML.Utilities.FileRead;
import com.milaza.Utilities.Fmt;
import com.milaza.Utilities.Stoppable;
import com.milaza.Utilities.XMLWriter;

import java.awt.Container;

/**
 * The WLC2XML object.
 */
public class WLC2XML implements Stoppable {
	/**
	 * Both appear in the console banner and in the run identification line of every header.
	 */
	final public static String ProgramDate = "18 Jul 2013";
	final public static String Build = "24.2";

	/**
	 * File name of the Input and the directory where it is located.
	 */
	public String VOWLCFilename = "wlc418_ps.txt";
	/**
	 * Only quoted in InputIdentification. The hash reported for the file actually read is kept in
	 * InputSHA1Hash.
	 */
	public String VOWLCFileMD5 = "79fa 8f5a 9957 a0a0 3212 e51e b4c9 fc33";
	public String WLCDate = "13 Jun 2013";
	/**
	 * Stays empty until the first header is written, which stores that run's formatted date here
	 * for all later files. Setting a value beforehand fixes the date used.
	 */
	public String XMLDate = "";
	public String InputFileArea = "WLC2XML/WLC/";
	/*
	 * Version of the WLC being converted. WLCFilename is the modified copy of
	 * VOWLCFilename.
	 */
	public String WLCVersion = "4.18";
	/**
	 * Field initializers run in declaration order, so WLCVersion is already set here. With 4.18
	 * this yields wlc_4.18_ps_td.txt, which is read from InputFileArea.
	 */
	public String WLCFilename = "wlc_" + WLCVersion + "_ps_td.txt";
	/**
	 * Books writes each book to this directory, followed by File.separator, the book's filename
	 * and .xml.
	 */
	public String OutputDirectory = "Tanach/Tanach/Books";

	public String Title = "Unicode/XML Westminster Leningrad Codex";
	public String ShortDescription = "From the electronic version of the Leningrad Codex maintained by the J. Alan Groves Center for Advanced Biblical Research.";
	/**
	 * Each entry becomes one note element in the full header, after ShortDescription.
	 */
	public String[] Description = {
			"This text began as an electronic transcription by Richard Whitaker (Princeton Seminary, New Jersey) and H. van Parunak (then at the University of Michigan, Ann Arbor) of the 1983 printed edition of Biblia Hebraica Stuttgartensia (BHS). It was continued with the cooperation of Robert Kraft (University of Pennsylvania) and Emmanuel Tov (Hebrew University, Jerusalem), and completed by Alan Groves (Westminster Theological Seminary).  The transcription was called the Michigan-Claremont-Westminster electronic Hebrew Bible and was archived at the Oxford Text Archive (OTA) in 1987. It has been variously known as the \"CCAT\" or \"eBHS\" text. Since that time, the text has been modified in many hundreds of places to conform to the photo-facsimile of the Leningrad Codex, Firkovich B19A, residing at the Russian National Library, St. Petersberg; hence the change of name.",
			"The J. Alan Groves Center for Advanced Biblical Research has continued to scrutinize and correct this electronic text as a part of its continuing work of building morphology and syntax databases of the Hebrew Bible, since correct linguistic analysis requires an accurate text.",
			"Vocalized ketib variants are no longer included as they are not part of the original manuscript.",
			"The only changes to the J. Alan Groves Center for Advanced Biblical Research text by the transcriber are: The book names in English and Hebrew of the Jewish Publication Society Tanach and book abbreviations from the New Revised Standard Version have been added. Six transcription notes "
					+ "(5,7,10) have been moved to the noted character (Lev 11:42.4, Judg 18:30.11, Isa 9.6.1, Ps 80:14.3, Job 38:13.5, Job 38:15.2) " };

	/**
	 * The parser.
	 */
	public Parser p;

	/**
	 * XMLWriter object.
	 */
	public XMLWriter w;

	/**
	 * Formatting (Fmt) object.
	 */
	public Fmt F = new Fmt();

	/**
	 * The characters of the text file to be parsed.
	 */
	public char[] InputChars;

	/**
	 * An identification of the text file used.
	 */
	public String InputIdentification;

	/**
	 * Table of notes occuring in the text.
	 */
	public NoteTable NoteTable = new NoteTable();

	// Debugging
	boolean Debug = false;
	/**
	 * Set per book by Books.start before that book's header is written, and written out as the
	 * header's extent.
	 */
	public int ExpectedExtent = 0;
	String InputSHA1Hash = "Not calculated.";

	public WLC2XML(Container InputContainer) {
		// Both writers are created before the input is read and are passed to the Parser
		// constructor.
		IndexWriter IW = new IndexWriter(this);
		TanachWriter TW = new TanachWriter(this);
		FileRead FR = new FileRead();
		// The path is a plain concatenation, so InputFileArea must end with a separator.
		FR.read(InputFileArea + WLCFilename);
		InputSHA1Hash = FR.getHash();
		InputChars = FR.getInputChars();
		F.bar("=", 80);
		// Header later writes this text, with its embedded line breaks, into the creation element
		// of each full header.
		InputIdentification = "Input text file " + VOWLCFilename + " provided by the J. Alan Groves Center for Advanced \n"
				+ "Biblical Research. " + "The file has the MD5 hash: " + VOWLCFileMD5 + " \n" + "and was received on "
				+ WLCDate + ". The WLC text file has been modified by the \n" + "transcriber to move transcription notes closer to the relevant character in \n"
				+ "exactly six (6) places. The modified file, " + FR.Name + ", has the following \n"
				+ "SHA-1 hash: " + InputSHA1Hash + ". ";

		System.out.println("\nWLC2XML [" + ProgramDate + " | " + Build + "] " + Title + " (Version: " + WLCVersion + ", Date: " + WLCDate
				+ ")");
		System.out.println("\n" + "\n" + InputIdentification);
		System.out.println("\nOutput directory:       " + OutputDirectory);

		this.p = new Parser(this, IW, TW);

		// parse does the reading and all output writing; the counters below are read only after it
		// returns.
		this.p.parse();

		// Each count is printed only when it is positive, so lines for zero counts are omitted.
		int OWVowels = this.p.T.getOWVowels();
		if (OWVowels > 0) {
			System.out.println("\n" + OWVowels + " instances of OW followed by a vowel occurred.");
		}
		int OWs = this.p.T.getOWs();
		if (OWs > 0) {
			System.out.println(OWs + " instances of OW.");
		}
		int HolamHasers = this.p.T.getHolamHasers();
		if (HolamHasers > 0) {
			System.out.println(HolamHasers + " instances of WO (holam haser after vav).");
		}
		int Errors = this.p.T.getErrors();
		if (Errors > 0) {
			System.out.println("\n* * * * *   " + Errors + " errors occurred in the conversion.   * * * * *\n");
		}
		// Prints the closing banner and separator bar; stop reaches the same output.
		done();
		return;
	}

	public void stop() {
		done();
	}

	@Override
	public void done() {
		System.out.println("\nWLC2XML: Normal end.");
		F.bar("=", 80);
	}

}
