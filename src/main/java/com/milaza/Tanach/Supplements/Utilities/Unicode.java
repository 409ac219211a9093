package com.milaza.Tanach.Supplements.Utilities;

public class Unicode {
	//The purpose of this class is to solve the annoying problem of data character display on
	//systems which don't display characters properly...
	//Simply call getCharacterNames with the string containing characters you want names for.

	//Class elements
	public UnicodeCodeName[] UnicodeCodeNames;
	/**
	 * This is the next free slot for enterChar. setUnicodeChars resets it to 0, so a repeat call
	 * overwrites the table instead of running past its end.
	 */
	int TableIndex = 0;
	
	public Unicode(){
		//Instantiates the class, setting up the UnicodeCodeNames array.

		UnicodeCodeNames = new UnicodeCodeName[81];

		setUnicodeChars();

	}

	public String getCharacterNames(String S) {
		//Receives a string S with characters from the Hebrew Unicode range.  It loops through the string
		//one character at a time and outputs a corresponding string that gives the name of each character, thus
		//making it readable on systems that don't support the Hebrew Unicode range.
		//It uses the UnicodeCodeName objects; characters without an entry are shown in parentheses.
	
		String Result = "";

		// Empty input returns "" before removeNotes is called.
		if(S.length() == 0){
			return Result;
		}

		//If there are notes in the text, remove them—we only want the main text here...
		S = removeNotes(S);	
	
		for (int i = 0; i < S.length(); i++){
			boolean Found = false;
			char c = S.charAt(i);
			for (int j = 0; j < UnicodeCodeNames.length; j++){
				UnicodeCodeName uc = UnicodeCodeNames[j];
				if(uc.Code == c){
					Result += uc.Name;
					Found = true;
					break;
				}
			}
			if (!Found){
				Result += "(" + c + ")";
			}
			if (i < (S.length() - 1)) {
				Result += " - ";
			}
		}
		return Result;
	}

	public String removeNotes(String S){
		//Receives a string which can include <x>...</x> tags for notes in the text.  It removes all the notes in the text,
		//and returns the string.

		if(S.length() == 0){
			return S;
		}

		if(S.indexOf("<x>") < 0){
			//shortcut for string with no notes
			return S;
		}

		while(true){
			//find the next occurrence of a note.
			int i = S.indexOf("<x>");
			// The first "<x>" is paired with the first "</x>" after it, with no nesting. The
			// +4 skips the closing tag, so "ab<x>n</x>c" becomes "abc". An unclosed note is left.
			int j = S.indexOf("</x>", i) + 4;
			if (j < 4) {
				break;
			}
		
			S = S.substring(0, i) + S.substring(j);

			//if we've removed the last note, return the string
			i = S.indexOf("<x>");
			if (i < 0){
				break;
			}
		}
		return S;
	}

	void setUnicodeChars(){
		//Enters the characters in the character table, each as a Unicode character code followed by
		//the name of the character.

		TableIndex = 0;
	
		enterChar((char)0x0591, "Etnachta");
		// Names are not unique: "Segol" is used for both 0x0592 and 0x05B6, so the output cannot
		// always be mapped back to a single code.
		enterChar((char)0x0592, "Segol");
		enterChar((char)0x0593, "Shalshelet");
		enterChar((char)0x0594, "Zaqef Qatan");
		enterChar((char)0x0595, "Zaqef Gadol");
		enterChar((char)0x0596, "Tipeha");
		enterChar((char)0x0597, "Revia");
		enterChar((char)0x0598, "Zarqa");
		enterChar((char)0x0599, "Pashta");
		enterChar((char)0x059A, "Yetiv");
		enterChar((char)0x059B, "Tevir");
		enterChar((char)0x059C, "Geresh");
		enterChar((char)0x059D, "Geresh Muqdam");
		enterChar((char)0x059E, "Gereshayim");
		enterChar((char)0x059F, "Qarney Para");
		enterChar((char)0x05A0, "Telisha Gedola");
		enterChar((char)0x05A1, "Pazer");
		enterChar((char)0x05A3, "Munah");
		enterChar((char)0x05A4, "Mahapakh");
		enterChar((char)0x05A5, "Merkha");
		enterChar((char)0x05A6, "Merkha Kefula");
		enterChar((char)0x05A7, "Darga");
		enterChar((char)0x05A8, "Qadma");
		enterChar((char)0x05A9, "Telisha Qetana");
		enterChar((char)0x05AA, "Yerah Ben Yomo");
		enterChar((char)0x05AB, "Ole");
		enterChar((char)0x05AC, "Iluy");
		enterChar((char)0x05AD, "Dehi");
		enterChar((char)0x05AE, "Zinor");
		enterChar((char)0x05B0, "Sheva");
		enterChar((char)0x05B1, "Hataf Segol");
		enterChar((char)0x05B2, "Hataf Patah");
		enterChar((char)0x05B3, "Hataf Qamats");
		enterChar((char)0x05B4, "Hiriq");
		enterChar((char)0x05B5, "Tsere");
		enterChar((char)0x05B6, "Segol");
		enterChar((char)0x05B7, "Patah");
		enterChar((char)0x05B8, "Qamats");
		enterChar((char)0x05B9, "Holam");
		enterChar((char)0x05BA, "Holam-Haser");
		enterChar((char)0x05BB, "Qubuts");
		enterChar((char)0x05BC, "Dagesh");
		enterChar((char)0x05BD, "Meteg");
		enterChar((char)0x05BE, "Maqaf");
		enterChar((char)0x05BF, "Rafe");
		enterChar((char)0x05C0, "Paseq");
		enterChar((char)0x05C1, "Shin Dot");
		enterChar((char)0x05C2, "Sin Dot");
		enterChar((char)0x05C3, "Sof Pasuq");
		enterChar((char)0x05C4, "Upper Dot");
		enterChar((char)0x05C5, "Lower Dot");
		enterChar((char)0x05D0, "Alef");
		enterChar((char)0x05D1, "Bet");
		enterChar((char)0x05D2, "Gimel");
		enterChar((char)0x05D3, "Dalet");
		enterChar((char)0x05D4, "He");
		enterChar((char)0x05D5, "Vav");
		enterChar((char)0x05D6, "Zayin");
		enterChar((char)0x05D7, "Het");
		enterChar((char)0x05D8, "Tet");
		enterChar((char)0x05D9, "Yod");
		enterChar((char)0x05DA, "Final Kaf");
		enterChar((char)0x05DB, "Kaf");
		enterChar((char)0x05DC, "Lamed");
		enterChar((char)0x05DD, "Final Mem");
		enterChar((char)0x05DE, "Mem");
		enterChar((char)0x05DF, "Final Nun");
		enterChar((char)0x05E0, "Nun");
		enterChar((char)0x05E1, "Samekh");
		enterChar((char)0x05E2, "Ayin");
		enterChar((char)0x05E3, "Final Pe");
		enterChar((char)0x05E4, "Pe");
		enterChar((char)0x05E5, "Final Tsadi");
		enterChar((char)0x05E6, "Tsadi");
		enterChar((char)0x05E7, "Qof");
		enterChar((char)0x05E8, "Resh");
		enterChar((char)0x05E9, "Shin");
		enterChar((char)0x05EA, "Tav");

		//Non-Hebrew characters that can appear in the text.

		enterChar((char)0x0020, "Space");
		enterChar((char)0x200D, "Zero width joiner (ZWJ)");
		enterChar((char)0x002F, "Slash");
	}

	/**
	 * There is no bounds check here; this relies on the array being sized to match the calls in
	 * setUnicodeChars.
	 */
	void enterChar(char c, String Name){
		UnicodeCodeNames[TableIndex] = new UnicodeCodeName(c, Name);
		TableIndex++;
	}

}
