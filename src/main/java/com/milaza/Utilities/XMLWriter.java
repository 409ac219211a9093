package com.milaza.Utilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Writes the file Directory/Filename.xml in UTF-8, one element at a time. Each element starts on
 * a new line indented by its level; text is written as given, so callers may pass inline markup.
 */
public class XMLWriter {
	public String Filename;
	String RootElement;
	Writer out;
	/** Serializes the nodes writeXPath copies; made on first use. */
	Transformer Serializer;

	/** A file with a schema reference (none when SchemaPath is empty). */
	public XMLWriter(String Directory, String Filename, String RootElement, String SchemaPath) {
		open(Directory, Filename, RootElement, "", SchemaPath);
	}

	/** A file with the stylesheet XSLDirectory + XSLName + ".xsl" (none when XSLName is empty). */
	public XMLWriter(String Directory, String Filename, String RootElement, String XSLName, String XSLDirectory) {
		open(Directory, Filename, RootElement, XSLName.length() == 0 ? "" : XSLDirectory + XSLName + ".xsl", "");
	}

	/** A file with both the stylesheet and the schema named ToXSL + XSLXSDName. */
	public XMLWriter(String Directory, String Filename, String RootElement, String XSLXSDName, String Root, String ToXSL) {
		open(Directory, Filename, Root, ToXSL + XSLXSDName + ".xsl", ToXSL + XSLXSDName + ".xsd");
	}

	void open(String Directory, String Filename, String RootElement, String XSL, String Schema) {
		this.Filename = Filename;
		this.RootElement = RootElement;
		File F = new File(Directory, Filename + ".xml");
		try {
			if (F.getParentFile() != null) F.getParentFile().mkdirs();
			out = new OutputStreamWriter(new FileOutputStream(F), "UTF-8");
		} catch (IOException e) {
			System.out.println("XMLWriter: Can't open " + F.getPath() + "\n" + e);
			return;
		}
		write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		if (XSL.length() > 0) write("<?xml-stylesheet type=\"text/xsl\" href=\"" + XSL + "\"?>\n");
		write("<" + RootElement);
		if (Schema.length() > 0)
			write(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"" + Schema + "\"");
		write(">");
	}

	void write(String s) {
		try {
			if (out != null) out.write(s);
		} catch (IOException e) {
			System.out.println("XMLWriter: Error writing " + Filename + "\n" + e);
		}
	}

	String indent(int level) {
		StringBuilder s = new StringBuilder("\n");
		for (int k = 0; k <= level; k++) s.append("  ");
		return s.toString();
	}

	public void openTag(String tag, int level) {
		write(indent(level) + "<" + tag + ">");
	}

	public void openAttributedTag(String tag, int level, String name, String value) {
		write(indent(level) + "<" + tag + " " + name + "=\"" + value + "\">");
	}

	public void openAttributedTags2(String tag, int level, String name1, String value1, String name2, String value2) {
		write(indent(level) + "<" + tag + " " + name1 + "=\"" + value1 + "\" " + name2 + "=\"" + value2 + "\">");
	}

	public void closeTag(String tag, int level) {
		write(indent(level) + "</" + tag + ">");
	}

	/** Closes an element that holds text, with nothing before the end tag. */
	public void closeTagNoCR(String tag, int level) {
		write("</" + tag + ">");
	}

	public void writeString(String text) {
		write(text);
	}

	public void writeString(String tag, int level, String text) {
		write(indent(level) + "<" + tag + ">" + text + "</" + tag + ">");
	}

	public void writeInt(String tag, int level, int value) {
		writeString(tag, level, Integer.toString(value));
	}

	public void writeChar(String tag, int level, char value) {
		writeString(tag, level, String.valueOf(value));
	}

	/** An empty element. */
	public void writeMarker(String tag, int level) {
		write(indent(level) + "<" + tag + "/>");
	}

	public void writeXPath(Node doc, String XPath) {
		writeXPath(doc, XPath, 0);
	}

	/** Copies every node that XPath selects in doc, markup and all. */
	public void writeXPath(Node doc, String XPath, int level) {
		try {
			NodeList nl = new CachedXPathAPI().selectNodeList(doc, XPath);
			if (Serializer == null) {
				Serializer = TransformerFactory.newInstance().newTransformer();
				Serializer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			}
			for (int k = 0; k < nl.getLength(); k++) {
				StringWriter s = new StringWriter();
				Serializer.transform(new DOMSource(nl.item(k)), new StreamResult(s));
				write(indent(level) + s);
			}
		} catch (Exception e) {
			System.out.println("XMLWriter: Can't copy " + XPath + " into " + Filename + "\n" + e);
		}
	}

	/** Ends the root element and the file. */
	public void close() {
		write("\n</" + RootElement + ">\n");
		try {
			if (out != null) out.close();
		} catch (IOException e) {
			System.out.println("XMLWriter: Error closing " + Filename + "\n" + e);
		}
	}
}
