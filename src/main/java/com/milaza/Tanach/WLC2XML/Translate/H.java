package com.milaza.Tanach.WLC2XML.Translate;

/**
 * Hebrew strings used in the headers.
 */
public class H {
    /** Tanach, with gershayim. */
    public static final String Tnk = "\u05EA\u05E0\u05F4\u05DA";
}
