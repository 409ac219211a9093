package com.milaza.Utilities;

import java.awt.Dimension;
import java.awt.Font;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Fmt is a collection of fixed-width formatting tools. <br> <br>
 * Fields: <br> <br>
 * NF - the standard Java number formatter.
 */
public class Fmt {
	/**
	 * Appended after every complete group in hexPrint, including the last one.
	 */
	private static String HexGroupSpace = " ";
	NumberFormat NF;
	
	/**
	 * The constructor for creating a Fmt object.
	 */
	public Fmt() {
		NF = NumberFormat.getInstance();
	}

	/** Creates a fixed-width formatted decimal representation of a double
     * 
     * @param f The double number to be turned into the string.
     * @param ioField The field length of the String to be created.
     * @param decimals The decimal places in the output field.
     * @return A fixed-width decimal representation of the input.
     */
    public String f(double f, int ioField, int decimals) {
        // At least two characters are needed for the leading "0" and the point. When the decimals
        // would not fit, the field is filled with '!' instead.
        if (decimals > (ioField-2)) {
        	String s = this.fill("!", ioField);
        	return s;
	    }

        String FormatString = "0.";	// Always want a leading '0', to force correct vertical alignment in output files.
        for (int k = 0; k < decimals; k++) { FormatString = FormatString + "0";	}    
    	// The '#' padding only widens the pattern; the width of the result is set by prepad below.
    	// For example, f(3.14159, 8, 2) uses pattern "####0.00" and gives "    3.14".
    	while (FormatString.length() < ioField) { FormatString = "#" + FormatString; }
    	DecimalFormat DF = new DecimalFormat(FormatString);
    	String s = DF.format(f);

    	if (s.length() < ioField) {s = prepad(s, ioField); }
    	else if (s.length() > ioField) {
    		// A number too wide for the field becomes all '*' rather than being truncated.
    		s = this.fill("*", ioField);
    	}
    	return s;
    }
    
    /**
     * Creates a fixed-width formatted integer representation of an integer.
     * 
     * @param i The integer to format.
     * @param ioField The field length of the result string.
     * @return The fixed-width integer representation of the integer.
     */
    public String i(int i, int ioField) {
		 
		 // NF uses the default locale, so grouping separators count toward the width. For example,
		 // 1234567 is "1,234,567" (9 characters) in a US locale.
		 String s = NF.format(i);
		 if (s.length() < ioField) {s = prepad(s, ioField); }
		 else if (s.length() > ioField) {
			 s = "";
			 for (int k = 0; k < ioField; k++) { s = s + "*"; }
		 }
		 return s;
     }
    
    /**
     * Creates integer representation of an integer.
     * 
     * @param i The integer to format.
     * @return The integer representation of the integer (as a String).
     */
    public String i(int i) {
		 return NF.format(i);
    }
    
	
    /**
     * Generates a String of Width c's.
     * @param c a String
     * @param Width an int, giving the size of the output String.
	 * @return the filled String.
     */
	public String fill(String c, int Width) {
		// Repeats c Width times. A multi-character c gives a result longer than Width, and Width
		// <= 0 gives "".
		String s = "";
		
		for (int i = 0; i < Width; i++) { s = s + c; }
		return s;
	}

	/**
     * Prints a bar of c's, with width Width to an output stream.
     * @param P The output stream.
     * @param c The string for the heading.
     * @param Width The width of the heading.
     */
	public void bar(PrintStream P, String c, int Width) {
		String s = "";
		
		for (int i = 0; i < Width; i++) { s = s + c; }
		P.println(s);
    	
    	return;
	}

	/**
     * Prints a bar of c's, with width Width to System.out.
     * @param c The string for the heading.
     * @param Width The width of the heading.
     */
	public void bar(String c, int Width) {  //Bar to System.out
		bar(System.out, c, Width);
    }


	 /** Strip blanks from a String, and return the result.
      *  
	  * @param c a String 
	  * @return a String, the input String with all blanks removed.
	  */
	public String deblank(String c) {
				
		String s = "";
		
		for (int i = 0; i < c.length(); i++) {
			if (c.charAt(i) != ' ') { s = s + c.charAt(i); }
		}
		
		return s;
	}
	
	/**
	 * Pre-pads a fixed-width, blank-padded a String.
	 * 
	 * @param s The String to be filled.
	 * @param iofield The desired field-width for the fixed field.
	 * @return  The String, pre-padded with blanks to the desired iofield.
	 */
	public String prepad(String s, int iofield) {

		int len = s.length();
		// An over-long string is replaced by '!' fill, not cut. For example, prepad("12345", 3)
		// returns "!!!".
		if (len == iofield) {return s;}
		else if (len > iofield) {return fill("!", iofield);}
		
		String OutString = "";

		int Pads = iofield - len;
		for (int i = 0; i < Pads; i++) { OutString = OutString + " "; }
		OutString = OutString + s;
		
		return OutString;
	}

	/**
	 * Post-pads a fixed-width, blank-padded a String.
	 * 
	 * @param s The String to be filled.
	 * @param iofield The desired field-width for the fixed field.
	 * @return  The String, post-padded with blanks to the desired iofield.
	 */
	public String postpad(String s, int iofield) {

		int len = s.length();
		if (len == iofield) {return s;}
		else if (len > iofield) {return fill("!", iofield);}
		
		String OutString = "";

		// Copies s unchanged; the loop below adds trailing blanks up to iofield.
		for (int i = 0; i < len; i++) { OutString = OutString + s.charAt(i); }
		while (OutString.length() < iofield) { OutString = OutString + " "; }
		
		return OutString;
	}
	
	/**
	 * Calculates the area size of a text output area in pixels, given 
	 * a font and text dimensions.
	 * 
	 * @param font The font used.
	 * @param rows The number of rows desired.
	 * @param columns The number of columns desired.
	 * @return A Dimension representing the area of the text.
	 */
	public Dimension areaSize(Font font, int rows, int columns) {
	    // The pixel size is an estimate: width = 0.70 * font size * columns. For example, a
	    // 12-point font with 80 columns gives 672 pixels, and 24 rows give 1.65 * 12 * 24 = 475.2,
	    // truncated to 475.
	    double XFactor = 0.70;	// Estimate.
	    double YFactor = 1.65;	// Estimate.

	    double x = XFactor * font.getSize() * columns;
	    double y = YFactor * font.getSize() * rows;
	    
	    Dimension D = new Dimension((int) x, (int) y);

	    return D;
	}
	
	/**
	 * Calculates the area size of a text output area in pixels, given 
	 * a font and text dimensions, in characters.
	 * 
	 * @param font The font used.
	 * @param d A Dimension giving the desired dimensions in rows/columns.
	 * @return A Dimension representing the area of the text.
	 */
	public Dimension areaSize(Font font, Dimension d) {
	    // This uses a smaller row factor (1.42) than the rows/columns version, so the same rows
	    // give a shorter height.
	    double XFactor = 0.7;	// Estimate.
	    double YFactor = 1.42;	// Estimate.

	    double x = XFactor * font.getSize() * d.getWidth();
	    double y = YFactor * font.getSize() * d.getHeight();
	    
	    Dimension D = new Dimension((int) x, (int) y);

	    return D;
	}

	/** Strip the ending of a filename. Take all characters following the
	  * last period as the extension.
	  * 
      * @param Name The input filename (without directory path information)
      * @return The root filename, with the extension stripped.
      */
	public String removeExtension(String Name) {
     	boolean HasDot = false;
    	for (int k = 0; k < Name.length(); k++) { if (Name.charAt(k) == '.') { HasDot = true; }  }
    	if (!HasDot) { return Name; }	// No extension to remove
		
		String NewName = "";
		
     	// Only the text after the last dot is removed. For example, "XYX.txt.spa" gives "XYX.txt",
     	// and a second call gives "XYX". ".profile" gives "".
     	for (int k = Name.length() - 1; k >= 0; k--) {
     		if (Name.charAt(k) != '.') { continue; }
     		else {
     			for (int j = 0; j < k; j++) { NewName = NewName + Name.charAt(j); }
     			break;
     		}
     	}
    		
     	if (NewName.equals(".")) { NewName = ""; }
 		return NewName;
	}


	/** Retrieve the extension of a filename.
      * 
	  * @param s The filename (sans any directory information).
	  * @return The file extension (e.g. "txt", "xml", "gif", etc.).
	  */
	public String getExtension(String s) {
		String ext = "";
		int i = s.lastIndexOf('.');
	 
		// A dot in first position (".profile") or last position ("name.") yields no extension. The
		// result is lower-cased, so "A.XML" gives "xml".
		if (i > 0 &&  i < s.length() - 1) {
			ext = s.substring(i+1).toLowerCase();
		}
		
		return ext;
	}

	
	/** Print the String name of the current thread to standard output.
	  * 
	  * @param Location The "name" of where the message is printed.
	  */
	public void printThread(String Location) {
		
		Thread t = Thread.currentThread();
		System.out.println("At " + Location + ", the current Thread is " + t.getName());
	}
	

	/** Give a hexPrint representation of a byte string.
	  * 
	  * @param s The byte string.
	  * @param len The number of bytes to print, at most the length of the string.
	  * @param GroupSize The number of bytes in each group, groups being separated by a space.
	  * @param GroupsPerLine The number of groups of size GroupSize to be put on each line.
	  * @return A hex representation of the first len bytes.
	  */
	public String hexPrint(byte[] s, int len, int GroupSize, int GroupsPerLine) {
		
		// len is clamped to the array length, so a larger len prints the whole array.
		if (s.length < len) {len = s.length;}	// Don't read past the end of the string.		
				
		String OutString = "";
		int charcount = 0;
		int groupcount = 0;
		// Each byte adds 3 to charcount, so a group closes after GroupSize bytes. With GroupSize 0
		// no group ever closes and no spaces are added.
		int gtest = 3*GroupSize;
		 
		for (int i = 0; i < len; i++) {  // i indexes characters in the string.
			int k = s[i];
			
			String hexfield = Integer.toHexString(k);
			hexfield = hexfield.toUpperCase();
			
			if (hexfield.length() == 1) { OutString = OutString + "0" + hexfield; }
			else if (hexfield.length() == 2) { OutString = OutString + hexfield; }
			else if (hexfield.length() == 8) { OutString = OutString + hexfield.substring(6); }
			else {OutString = OutString + "**";}
			
			charcount = charcount + 3;
	    	if(charcount == gtest) { 
	    		OutString = OutString + HexGroupSpace; 
	    		charcount = 0; 
	    		groupcount = groupcount + 1;
	    		// No newline is added after the final byte, but the trailing group space still is.
	    		if (groupcount == GroupsPerLine & i != len-1) { OutString = OutString + '\n'; groupcount = 0; }
	    	}
			
		}  // Next i - Printed a line.
		return OutString;
	}


	/** Give a hexPrint representation of a byte string.
	  * 
	  * @param s The byte string.
	  * @param GroupSize The number of bytes in each group, groups being separated by a space.
	  * @param GroupsPerLine The number of groups of size GroupSize to be put on each line.
	  * @return The hex representation of the whole byte string.
	  */
	public String hexPrint(byte[] s, int GroupSize, int GroupsPerLine) {
		return hexPrint(s, s.length, GroupSize, GroupsPerLine);
	}


	// Main, for testing purposes:
	public static void main(String[] args) {
		Fmt F = new Fmt();

     	String Name = "XYX.txt.spa";
    	System.out.println(Name);
     	System.out.println(F.removeExtension(Name));
     	System.out.println(F.removeExtension(F.removeExtension(Name)));
	}
}
