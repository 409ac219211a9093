package com.milaza.Tanach.WLC2XML.Translate;

import com.milaza.Utilities.XMLWriter;

/**
 * One character the translation writes: its Unicode value, its Michigan-Claremont code and its
 * name.
 */
public class UnicodeChar {
    public char Code;
    public String MCCode;
    public String Name;

    public UnicodeChar(int Code, String MCCode, String Name) {
        this.Code = (char) Code;
        this.MCCode = MCCode;
        this.Name = Name;
    }

    /**
     * Writes the coding element: every character of the MC table.
     */
    public static void writeUnicodeChars(XMLWriter w) {
        w.openTag("coding", 1);
        for (UnicodeChar[] Table : MC.Tables) {
            for (UnicodeChar u : Table) {
                w.openTag("char", 2);
                w.writeChar("value", 3, u.Code);
                w.writeString("hexvalue", 3, String.format("%04X", (int) u.Code));
                w.writeString("name", 3, u.Name);
                w.writeString("mccode", 3, u.MCCode.replace("&", "&amp;"));
                w.closeTag("char", 2);
            }
        }
        w.closeTag("coding", 1);
    }
}
