/*
 * Holds the Michigan-Claremont code tables that Translate reads through find: consonants, final
 * letter forms, points and two-digit accent codes, each entry pairing a Unicode character with its
 * code and name. Translate picks a table by what it is reading and looks the code up in it, and
 * UnicodeChar.writeUnicodeChars walks Tables to write every entry out. Some accents share a
 * Unicode value under more than one code, such as meteg under 35, 75 and 95, so a lookup must go
 * by code and not by character.
 */
package com.milaza.Tanach.WLC2XML.Translate;

/**
 * The Michigan-Claremont code table: consonants, points and two-digit accent codes with the
 * Unicode characters they become.
 */
public class MC {
    /** Consonants; K, M, N, P and C also have a final form, in Finals. */
    public static final UnicodeChar[] Consonants = {
        new UnicodeChar(0x05D0, ")", "alef"), new UnicodeChar(0x05D1, "B", "bet"),
        new UnicodeChar(0x05D2, "G", "gimel"), new UnicodeChar(0x05D3, "D", "dalet"),
        new UnicodeChar(0x05D4, "H", "he"), new UnicodeChar(0x05D5, "W", "vav"),
        new UnicodeChar(0x05D6, "Z", "zayin"), new UnicodeChar(0x05D7, "X", "het"),
        new UnicodeChar(0x05D8, "+", "tet"), new UnicodeChar(0x05D9, "Y", "yod"),
        new UnicodeChar(0x05DB, "K", "kaf"), new UnicodeChar(0x05DC, "L", "lamed"),
        new UnicodeChar(0x05DE, "M", "mem"), new UnicodeChar(0x05E0, "N", "nun"),
        new UnicodeChar(0x05E1, "S", "samekh"), new UnicodeChar(0x05E2, "(", "ayin"),
        new UnicodeChar(0x05E4, "P", "pe"), new UnicodeChar(0x05E6, "C", "tsadi"),
        new UnicodeChar(0x05E7, "Q", "qof"), new UnicodeChar(0x05E8, "R", "resh"),
        new UnicodeChar(0x05E9, "#", "shin/sin without dot"), new UnicodeChar(0x05EA, "T", "tav") };

    /**
     * Translate.consonant looks a letter up here only when isFinal finds no later consonant before
     * a maqaf or the word's end. A letter with no entry here, such as B, gets null and falls back
     * to Consonants. In "MLK" the K is last, so it becomes final kaf.
     */
    public static final UnicodeChar[] Finals = {
        new UnicodeChar(0x05DA, "K", "final kaf"), new UnicodeChar(0x05DD, "M", "final mem"),
        new UnicodeChar(0x05DF, "N", "final nun"), new UnicodeChar(0x05E3, "P", "final pe"),
        new UnicodeChar(0x05E5, "C", "final tsadi") };

    /** Points; the two dots follow the shin of $ and &amp;. Longest codes first. */
    public static final UnicodeChar[] Points = {
        new UnicodeChar(0x05B1, ":E", "hataf segol"), new UnicodeChar(0x05B2, ":A", "hataf patah"),
        new UnicodeChar(0x05B3, ":F", "hataf qamats"), new UnicodeChar(0x05B0, ":", "sheva"),
        new UnicodeChar(0x05B4, "I", "hiriq"), new UnicodeChar(0x05B5, "\"", "tsere"),
        new UnicodeChar(0x05B6, "E", "segol"), new UnicodeChar(0x05B7, "A", "patah"),
        new UnicodeChar(0x05B8, "F", "qamats"), new UnicodeChar(0x05B9, "O", "holam"),
        new UnicodeChar(0x05BA, "WO", "holam haser for vav"), new UnicodeChar(0x05BB, "U", "qubuts"),
        new UnicodeChar(0x05BC, ".", "dagesh or mappiq"), new UnicodeChar(0x05BF, ",", "rafe"),
        new UnicodeChar(0x05C1, "$", "shin dot"), new UnicodeChar(0x05C2, "&", "sin dot"),
        new UnicodeChar(0x05BE, "-", "maqaf") };

    /** Two-digit accent codes; 10 to 14 are prepositive. */
    public static final UnicodeChar[] Accents = {
        new UnicodeChar(0x05C3, "00", "sof pasuq"), new UnicodeChar(0x0592, "01", "segolta"),
        new UnicodeChar(0x05AE, "02", "zarqa"), new UnicodeChar(0x0599, "03", "pashta"),
        new UnicodeChar(0x05A9, "04", "telisha qetana"), new UnicodeChar(0x05C0, "05", "paseq"),
        new UnicodeChar(0x059A, "10", "yetiv"), new UnicodeChar(0x059D, "11", "geresh muqdam"),
        new UnicodeChar(0x059E, "12", "gershayim"), new UnicodeChar(0x05AD, "13", "dehi"),
        new UnicodeChar(0x05A0, "14", "telisha gedola"), new UnicodeChar(0x05A9, "24", "telisha qetana"),
        new UnicodeChar(0x0599, "33", "pashta"), new UnicodeChar(0x05BD, "35", "meteg"),
        new UnicodeChar(0x05A0, "44", "telisha gedola"), new UnicodeChar(0x05C4, "52", "upper dot"),
        new UnicodeChar(0x05C5, "53", "lower dot"), new UnicodeChar(0x05AB, "60", "ole"),
        new UnicodeChar(0x059C, "61", "geresh"), new UnicodeChar(0x059E, "62", "gershayim"),
        new UnicodeChar(0x05A8, "63", "qadma"), new UnicodeChar(0x05AC, "64", "iluy"),
        new UnicodeChar(0x0593, "65", "shalshelet"), new UnicodeChar(0x05A4, "70", "mahapakh"),
        new UnicodeChar(0x05A5, "71", "merkha"), new UnicodeChar(0x05A6, "72", "merkha kefula"),
        new UnicodeChar(0x0596, "73", "tipeha"), new UnicodeChar(0x05A3, "74", "munah"),
        new UnicodeChar(0x05BD, "75", "meteg"), new UnicodeChar(0x0594, "80", "zaqef qatan"),
        new UnicodeChar(0x0597, "81", "revia"), new UnicodeChar(0x0598, "82", "tsinnorit"),
        new UnicodeChar(0x05A1, "83", "pazer"), new UnicodeChar(0x059F, "84", "qarney para"),
        new UnicodeChar(0x0595, "85", "zaqef gadol"), new UnicodeChar(0x059B, "91", "tevir"),
        new UnicodeChar(0x0591, "92", "etnahta"), new UnicodeChar(0x05AA, "93", "yerah ben yomo"),
        new UnicodeChar(0x05A7, "94", "darga"), new UnicodeChar(0x05BD, "95", "meteg") };

    /**
     * The order here is the order in which writeUnicodeChars writes the coding elements.
     */
    public static final UnicodeChar[][] Tables = { Consonants, Finals, Points, Accents };

    /** The entry of Table with the code MC, or null. */
    public static UnicodeChar find(UnicodeChar[] Table, String MC) {
        // A linear scan that returns the first entry whose code equals MC exactly. Within each
        // table the codes are distinct, so the first match is the only one. Table order still
        // matters to callers that scan a table themselves, as Translate.point does with Points,
        // where ":E" must come before ":" to be matched whole.
        for (UnicodeChar u : Table)
            if (u.MCCode.equals(MC)) return u;
        // Callers such as Translate.isConsonant read null as "not in this table".
        return null;
    }
}
