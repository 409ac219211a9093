/*
 * Parses a book XML file through ReadXML and records its chapter count and the verse count of each
 * chapter, read from the cs element and the vs element under each c.
 */
package com.milaza.Tanach.DHMarker.IO;

public class ReadBook extends ReadXML {

	public int Chapters;
	public int[] Verses;

	public ReadBook(String Filename) {
		super(Filename);
		System.out.println("\nReadBook: Reading " + Filename + " Tanach book file.");

		String ChaptersString = getTextContent("/Tanach/tanach/book/cs");
		Chapters = Integer.parseInt(ChaptersString);
		// Sized Chapters+1 so index k holds the verse count of chapter k; index 0 stays 0, and a
		// shorter vs list leaves the later entries 0.
		Verses = new int[Chapters+1];
		String[] VersesString = getTextContents("/Tanach/tanach/book/c/vs");
		if(VersesString.length != Chapters)
			System.out.println("ReadBook: Chapters and number of verse counts not equal!");
		for(int k=1; k <= Chapters && k <= VersesString.length; k++){
			Verses[k] = Integer.parseInt( VersesString[k-1]);
		}

	}
}
