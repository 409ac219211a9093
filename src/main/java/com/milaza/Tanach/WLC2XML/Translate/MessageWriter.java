package com.milaza.Tanach.WLC2XML.Translate;

/**
 * Something that reports a message at the current position of the text.
 */
public interface MessageWriter {
    void message(String message);
}
