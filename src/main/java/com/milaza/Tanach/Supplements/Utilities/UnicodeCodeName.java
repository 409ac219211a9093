package com.milaza.Tanach.Supplements.Utilities;

/**
 * Code and Name are public and mutable. The only constructor always replaces the default values.
 */
public class UnicodeCodeName {
	//Class to hold one pair of an Hebrew Unicode character, plus its name in English.  This makes it possible to display 
	//debugging strings on devices that don't support display of the Hebrew Unicode range.
	
	//Variables
	public char Code = ' ';										//Unicode of the desired character
	public String Name = "";									//Name of the desired character
	
	//Constructor
	public UnicodeCodeName(char Code, String Name){
		//Receives a Unicode character code and its associated name to use in debugging
		
		this.Code = Code;
		this.Name = Name;
	}
}
