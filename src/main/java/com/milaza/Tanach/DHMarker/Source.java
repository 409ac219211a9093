/*
 * Holds one selection of documentary sources: a display name, source names, marking codes and an
 * output file name. The constructor also builds a short description from the source names.
 */
package com.milaza.Tanach.DHMarker;

public class Source {
	public String Name;
	public String[] Sources;
	public String[] SourceCodes;
	public String ShortDescription;
	public String OutFileName;

	public Source(String Name, String[] Sources,String[] SourceCodes,String OutFileName) {
		this.Name = Name;
		this.Sources = Sources;
		this.SourceCodes = SourceCodes;
		this.OutFileName = OutFileName;
		setSD();
	}

	public void write() {
		System.out.print("Source " + Name + " includes sources marked ");
		for( int k=0; k < SourceCodes.length; k++ ) {

			System.out.print( SourceCodes[k] );
			// A comma goes after every code but the last, so {"D1","D2"} prints "D1, D2" and a
			// single code prints alone.
			if(( Sources.length > 1 ) & ( k != SourceCodes.length-1 ) )
				System.out.print(", ");

		}
		System.out.print(" and will be written to file: " + OutFileName );
		System.out.println(".");
	}

	public void setSD() {
		String SD = "Contains a single Documentary Source having markings ";
		for( int k=0; k < Sources.length; k++ ) {

			SD += Sources[k];
			// Example: {"Dtr1","Dtr2"} gives "...having markings Dtr1, Dtr2" followed by the
			// closing phrase.
			if(( Sources.length > 1 ) & ( k != Sources.length-1 ) )
				SD += (", ");

		}
		SD+=" from A. E. Friedman.";
		ShortDescription = SD;
	}
}
