/*
 * Renders bytes as uppercase two-digit hex with no separator between bytes, a space after every
 * GroupSize bytes and a newline after every GroupsPerLine groups.
 */
package com.milaza.Tanach.WLC2XML.Utilities;

/*
 *  Formats bytes as hex values.
 */
public class HexPrint {
    private static String HexGroupSpace = " ";

    public static String hexPrint(byte[] s, int len, int GroupSize, int GroupsPerLine) {
        // A len beyond the array is capped to its length.
        if (s.length < len) { len = s.length; }
        String OutString = "";
        int charcount = 0;
        int groupcount = 0;
        // charcount grows by 3 per byte, so a group closes after GroupSize bytes; GroupSize 0
        // never closes one.
        int gtest = 3 * GroupSize;
        for (int i=0 ; i<len ; i++) {
            // Bytes sign-extend: 0x80 becomes -128, hex "FFFFFF80", trimmed to "80".
            int k = s[i];
            String hexfield = Integer.toHexString(k).toUpperCase();
            if (hexfield.length() == 1) { OutString = OutString + "0" + hexfield; }
            else if (hexfield.length() == 2) { OutString = OutString + hexfield; }
            else if (hexfield.length() == 8) { OutString = OutString + hexfield.substring(6); }
            else OutString = OutString + "**";
            charcount += 3;
            if (charcount == gtest) {
                OutString = OutString + HexGroupSpace;
                charcount = 0;
                groupcount++;
                // Skips the newline after the final byte. Bytes 01–05 with sizes 2,2 give "0102
                // 0304 \n05".
                if ((groupcount==GroupsPerLine)&(i!=len-1)) {
                    OutString = OutString + '\n';
                    groupcount = 0;
                }
            }
        }
        return OutString;
    }

    public static String hexPrint(byte[] s, int GroupSize, int GroupsPerLine) {
        return hexPrint(s, s.length, GroupSize, GroupsPerLine);
    }
}
