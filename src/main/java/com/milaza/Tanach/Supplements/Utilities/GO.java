/*
 * Static helpers that sort Hebrew characters into consonants, vowels, accents and pseudo-accents
 * using the inclusive code point ranges held in the static fields below. Each strip method filters
 * out one class, and each equal method strips the other classes from both strings before comparing
 * exactly what remains. validGO strips every known class and treats any leftover character as
 * invalid, printing it in hex. endsInMaqaf scans a string backwards through the same
 * classification.
 */
package com.milaza.Tanach.Supplements.Utilities;

/*************************************************************************************************
*
* NOTES:		This class is a set of static methods for manipulating a GO
*
*************************************************************************************************/

//----------------------------------------------------------------------//

public class GO {

/**
 * isHebrewAccent accepts a character inside any of three inclusive pairs: U+0591..U+05AF,
 * U+05BD..U+05C0 and U+05C3..U+05C5.
 */
static Character AccentStart0 = '\u0591';
static Character AccentEnd0   = '\u05AF';

// For some reason, Unicode handles the Accents as three sets of symbols
static Character AccentStart1 = '\u05BD';
/**
 * This range contains Maqaf (U+05BE), so stripAccents removes it. equalAccents keeps and compares
 * it, while endsInMaqaf matches it directly.
 */
static Character AccentEnd1   = '\u05C0';

static Character AccentStart2 = '\u05C3';
static Character AccentEnd2   = '\u05C5';

/**
 * The inclusive range U+05B0..U+05BC; isHebrewVowel also accepts U+05C1 and U+05C2.
 */
static Character VowelStart0   = '\u05B0';
static Character VowelEnd0     = '\u05BC';

/**
 * The inclusive range U+05D0..U+05EA, which includes the final letter forms because they lie
 * inside it.
 */
static Character ConsonantStart = '\u05D0';
static Character ConsonantEnd   = '\u05EA';

/**
 * Blank and ZWJ are removed only by stripPseudoAccents, which only validGO calls, so they take
 * part in every equal comparison.
 */
static Character Blank = ' ';

static Character ZWJ = '\u200D';
/**
 * Only isMorphologicalDivision uses this; stripMorphology tests the literal '/' instead.
 */
static Character MD  = '/';
static Character Maqaf  = '\u05BE';

//----------------------------------------------------------------------//
public static boolean equalMorphology(String S1, String S2) {

	String s1, s2;
	
	s1 = stripAccents(S1);
	s1 = stripVowels(s1);
	
	s2 = stripAccents(S2);
	s2 = stripVowels(s2);
	
	// Slashes survive here because morphology isn't stripped, so two words that differ only in an
	// accent are equal, but words that differ in a '/' are not.
	return (s1.compareTo(s2) == 0);
}

//----------------------------------------------------------------------//
public static boolean equalAccents(String S1, String S2) {

	String s1, s2;
	
	s1 = stripMorphology(S1);
	s1 = stripVowels(s1);
	
	s2 = stripMorphology(S2);
	s2 = stripVowels(s2);
	
	return (s1.compareTo(s2) == 0);
}

//----------------------------------------------------------------------//
public static boolean equalVowels(String S1, String S2) {

	String s1, s2;
	
	s1 = stripMorphology(S1);
	s1 = stripAccents(s1);
	
	s2 = stripMorphology(S2);
	s2 = stripAccents(s2);
	
	return (s1.compareTo(s2) == 0);
}

//----------------------------------------------------------------------//
public static boolean equalConsonants(String S1, String S2) {

	String s1, s2;
	
	// After three strips only consonants remain, plus blanks, ZWJ and any character outside the
	// known ranges.
	s1 = stripMorphology(S1);
	s1 = stripAccents(s1);
	s1 = stripVowels(s1);
	
	s2 = stripMorphology(S2);
	s2 = stripAccents(s2);
	s2 = stripVowels(s2);
	
	return (s1.compareTo(s2) == 0);
}

//----------------------------------------------------------------------//
public static boolean validGO(String S) {
	
	//  Whatever remains after stripping all known characters is invalid.
	
	String s1 = stripMorphology(S);
	s1 = stripAccents(s1);
	s1 = stripVowels(s1);
	s1 = stripConsonants(s1);
	s1 = stripPseudoAccents(s1);
	
	if (s1.length() > 0 ) {
		System.out.println("Invalid GO contains " + StringToHex(s1));
		return false;
	}
	else
		return true;
}

//----------------------------------------------------------------------//
// stripToConsonants (String S)
public static String stripToConsonants (String S) { 
	String Out="";
	// Builds the result one character at a time, keeping order; an empty input returns "".
	for (int k=0;k<S.length();k++)
		if (isHebrewConsonant(S.charAt(k)))
			Out+=S.charAt(k);
			
	return Out;
}

//----------------------------------------------------------------------//
// stripConsonants (String GO)
public static String stripConsonants (String S) { 
	String Out="";
	for (int k=0;k<S.length();k++)
		if (!isHebrewConsonant(S.charAt(k)))
			Out+=S.charAt(k);
			
	return Out;
}

//----------------------------------------------------------------------//
// stripVowels (String GO)
public static String stripVowels (String S) {
	String Out="";
	for (int k=0;k<S.length();k++)
		if (!isHebrewVowel(S.charAt(k)))
			Out+=S.charAt(k);
			
	return Out;
}	

//----------------------------------------------------------------------//
// stripAccents (String GO)
public static String stripAccents (String S) { 
	String Out="";
	for (int k=0;k<S.length();k++)
		if (!isHebrewAccent(S.charAt(k)))
			Out+=S.charAt(k);
			
	return Out;
}

//----------------------------------------------------------------------//
// stripPseudoAccents (String GO)
public static String stripPseudoAccents (String S) { 
	String Out="";
	for (int k=0;k<S.length();k++)
		if (!isPseudoAccent(S.charAt(k)))
			Out+=S.charAt(k); 
			
	return Out;

}		

//----------------------------------------------------------------------//
// stripMorphology (String GO)
public static String stripMorphology (String S) {
	String Out="";
	for (int k=0;k<S.length();k++)
		if (S.charAt(k) != '/')  // If not a morphological division, retain it
			Out+=S.charAt(k);
	
		else {			//  We have a morphological division
			// A slash is kept only when the next character is 'x', so a trailing slash is always
			// dropped. For example "a/b/xc/" becomes "ab/xc".
			if (k < S.length()-1) {
				if (S.charAt(k+1)== 'x')
					Out+=S.charAt(k);
			}// But remove it if it's not an embedded slash
		}
			
	return Out;
}		

// Character comparison-type routines

//----------------------------------------------------------------------//
public static boolean isHebrewConsonant(Character C) {
	if ((C.compareTo(ConsonantStart)>=0) & (C.compareTo(ConsonantEnd)<=0)) return true;
	else return false;
}

//----------------------------------------------------------------------//
public static boolean isHebrewVowel(Character C) {
	
	// Shin dot and Sin dot, which lie outside the main vowel range
	if (C.compareTo('\u05C1')==0)	return true;
	if (C.compareTo('\u05C2')==0)	return true;
	
	if ((C.compareTo(VowelStart0)>=0) & (C.compareTo(VowelEnd0)<=0)) return true;
	else return false;
}

//----------------------------------------------------------------------//
public static boolean isHebrewAccent(Character C) {
	if ((C.compareTo(AccentStart0)>=0) & (C.compareTo(AccentEnd0)<=0)) return true;
	
	if ((C.compareTo(AccentStart1)>=0) & (C.compareTo(AccentEnd1)<=0)) return true;
	
	if ((C.compareTo(AccentStart2)>=0) & (C.compareTo(AccentEnd2)<=0)) return true;
	
	else return false;
}

//----------------------------------------------------------------------//
public static boolean isPseudoAccent(Character C) {

	if (C.compareTo(ZWJ)==0) return true;
	if (C.compareTo(Blank)==0) return true;
	else return false;
}

//----------------------------------------------------------------------//
public static boolean isMorphologicalDivision(Character C) {
	if (C.compareTo(MD)==0) return true;
	else return false;
}

//----------------------------------------------------------------------//
//  endsinMaqaf --	Returns true if the GO ends in a Maqaf as its last Hebrew character.
//					Note that Maqafim can occur in the middle of a word as well.
//----------------------------------------------------------------------//
public static boolean endsInMaqaf(String go) {
	boolean Result=false;
	Character C;
	
	int n=go.length();
	
	// Walks backwards with j = n-k-1 and stops at the first Maqaf or the first consonant, skipping
	// vowels and accents after the final letter. A Maqaf before the last consonant is never
	// reached, and an empty string returns false.
	for (int k=0; k<n; k++) {
		int j=n-k-1;
		
		C = go.charAt(j);
		
		if (C.compareTo(Maqaf)==0) {	//  Found a Maqaf
			Result =true;
			// A non-zero k means some non-consonant characters followed the Maqaf.
			if (k!=0)	System.out.println("GO.endsInMaqaf: Maqaf found in position " + j + " in a String of length " + n + " .");
			break;
		}
		else {
			if (isHebrewConsonant(C))
				break;			// Found the final consonant
		}
	}
	
	return Result;
}

//----------------------------------------------------------------------//
public static String StringToHex(String S){
	String Out = "";
	char[] chars = S.toCharArray();
	
	for (int k=0; k<chars.length;k++) {
		
		// Each char is written in base 16 without padding and separated by single spaces; for
		// example, ALEF followed by a blank gives "5d0 20".
		Out+= Integer.toString(chars[k],16);
		if  (k!=chars.length-1)
			Out+=" ";
	}
	
	return Out;
}

}   // End
