/*
 * Loads a DH specification XML file through ReadXML and copies its header strings and the
 * per-excerpt range, source and note lists into public fields; print shows only the header
 * strings.
 */
package com.milaza.Tanach.DHMarker.IO;

public class ReadDH extends ReadXML {

	public String Name;
	public String Title;
	public String Date;
	public String[] Ranges;
	public String[] Sources;
	public String[] Notes;
	public String[] SourceCodes;

	public ReadDH(String Filename) {
		super(Filename);
		System.out.println("ReadDH: Reading " + Filename + " DH Specification file.");
		Name = getTextContent("/Marking/DHheader/name");
		Title = getTextContent("/Marking/DHheader/title");
		Date = getTextContent("/Marking/DHheader/date");
		Ranges = getTextContents("/Marking/excerpts/excerpt/range");
		Sources = getTextContents("/Marking/excerpts/excerpt/source");
		Notes = getTextContents("/Marking/excerpts/excerpt/note");
		// Read from the mark elements under DHbook rather than from the excerpts, so its length is
		// independent of Ranges, Sources and Notes.
		SourceCodes = getTextContents("/Marking/DHbook/marking/mark/code");
	}

	public void print() {
		System.out.println("DH name:  " + Name);
		System.out.println("DH title: " + Title);
		System.out.println("DH date:  " + Date);
	}
}
