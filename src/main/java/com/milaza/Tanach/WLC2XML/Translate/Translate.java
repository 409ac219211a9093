package com.milaza.Tanach.WLC2XML.Translate;

/**
 * Turns one Michigan-Claremont word into Unicode Hebrew. The morpheme divider '/' stays, and a
 * note ']' with the character after it passes through untouched.
 */
public class Translate {
    MessageWriter Messages;
    int OWVowels = 0;
    int OWs = 0;
    int HolamHasers = 0;
    int Errors = 0;

    /** The vowels that make the W of "OW" a consonant with a vowel of its own. */
    static final String OwnVowels = "AFE\"I:U";

    public Translate(MessageWriter Messages) {
        this.Messages = Messages;
    }

    public String translate(String text) {
        StringBuilder out = new StringBuilder();
        // A prepositive accent (10 to 14) at the start goes after the first letter and its points.
        String Pending = "";
        int k = 0;
        if (text.matches("1[0-4].*")) {
            Pending = String.valueOf(MC.find(MC.Accents, text.substring(0, 2)).Code);
            k = 2;
        }
        boolean Letter = false;
        while (k < text.length()) {
            char c = text.charAt(k);
            boolean Consonant = isConsonant(c);
            if (Letter && (Consonant || c == '/' || c == '-' || c == ']')) {
                out.append(Pending);
                Pending = "";
            }
            if (Consonant) {
                Letter = true;
                k = consonant(text, k, out);
            } else if (c == ']' && k + 1 < text.length()) {
                out.append(text, k, k + 2);
                k += 2;
            } else if (c == '/') {
                out.append(c);
                k++;
            } else if (Character.isDigit(c)) {
                k = accent(text, k, out);
            } else if (c == 'O') {
                k = holam(text, k, out);
            } else {
                k = point(text, k, out);
            }
        }
        out.append(Pending);
        return out.toString();
    }

    boolean isConsonant(char c) {
        return c == '$' || c == '&' || MC.find(MC.Consonants, String.valueOf(c)) != null;
    }

    int consonant(String text, int k, StringBuilder out) {
        char c = text.charAt(k);
        if (c == '$' || c == '&') {
            out.append('\u05E9').append(MC.find(MC.Points, String.valueOf(c)).Code);
            return k + 1;
        }
        UnicodeChar u = isFinal(text, k) ? MC.find(MC.Finals, String.valueOf(c)) : null;
        if (u == null) u = MC.find(MC.Consonants, String.valueOf(c));
        out.append(u.Code);
        // WO not followed by another W: vav with holam haser.
        if (c == 'W' && text.startsWith("O", k + 1) && !text.startsWith("W", k + 2)) {
            out.append(MC.find(MC.Points, "WO").Code);
            HolamHasers++;
            return k + 2;
        }
        return k + 1;
    }

    /** A letter is final when no other letter follows it before a maqaf or the word's end. */
    boolean isFinal(String text, int k) {
        for (int j = k + 1; j < text.length() && text.charAt(j) != '-'; j++) {
            if (text.charAt(j) == ']') j++;
            else if (isConsonant(text.charAt(j))) return false;
        }
        return true;
    }

    int accent(String text, int k, StringBuilder out) {
        UnicodeChar a = k + 2 <= text.length() ? MC.find(MC.Accents, text.substring(k, k + 2)) : null;
        if (a == null) {
            error(text, k, "undefined accent code");
            return Math.min(k + 2, text.length());
        }
        out.append(a.Code);
        return k + 2;
    }

    /**
     * O before a W without a vowel of its own is holam male, written on the vav; any accents
     * between O and W stay on the letter before.
     */
    int holam(String text, int k, StringBuilder out) {
        char Holam = MC.find(MC.Points, "O").Code;
        int j = skipAccents(text, k + 1);
        if (j < text.length() && text.charAt(j) == 'W') {
            int m = skipAccents(text, j + 1);
            if (m < text.length() && OwnVowels.indexOf(text.charAt(m)) >= 0) {
                OWVowels++;
                out.append(Holam);
                return k + 1;
            }
            OWs++;
            for (int a = k + 1; a < j; a = accent(text, a, out));
            out.append(MC.find(MC.Consonants, "W").Code).append(Holam);
            return j + 1;
        }
        out.append(Holam);
        return k + 1;
    }

    /** The index after the two-digit accent codes that start at k. */
    int skipAccents(String text, int k) {
        while (k + 1 < text.length() && Character.isDigit(text.charAt(k)) && Character.isDigit(text.charAt(k + 1))) k += 2;
        return k;
    }

    int point(String text, int k, StringBuilder out) {
        for (UnicodeChar p : MC.Points) {
            if (!isConsonant(p.MCCode.charAt(0)) && text.startsWith(p.MCCode, k)) {
                out.append(p.Code);
                return k + p.MCCode.length();
            }
        }
        error(text, k, "unknown character '" + text.charAt(k) + "'");
        return k + 1;
    }

    void error(String text, int k, String what) {
        Errors++;
        Messages.message("Translate: " + what + " at character " + (k + 1) + " of " + text);
    }

    public int getOWVowels() {
        return OWVowels;
    }

    public int getOWs() {
        return OWs;
    }

    public int getHolamHasers() {
        return HolamHasers;
    }

    public int getErrors() {
        return Errors;
    }
}
