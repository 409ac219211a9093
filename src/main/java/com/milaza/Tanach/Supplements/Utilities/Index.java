package com.milaza.Tanach.Supplements.Utilities;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Same fields and steps as Header, with the same error behaviour: messages are printed, not
 * thrown.
 */
public class Index {
	//This class performs the read of the header information from a Tanach database file and makes it 
	//available to calling programs.
	
	//Input parameters
	static final int BufferLength = 2000000;
	public String Filename;

	//Output parameters
	public String Date;
	public String Version;
	public String TranscriptionDate;
	public Document doc;

	//Class-internal parameters
	File Infile;
	FileInputStream FIS;
	/**
	 * This buffer of 2,000,000 bytes is allocated for every instance, whatever the size of the
	 * file.
	 */
	byte[] InputBuffer = new byte[BufferLength];
	int ByteLength;
	CachedXPathAPI cxp;	
	
	/**
	 * The order matters. open fills InputBuffer and ByteLength, then opendoc parses them and
	 * creates cxp, and only then can getSingleNode run. A failed lookup leaves an error message
	 * string in the field, never null.
	 */
	public Index(String Filename){
		//Initializes output parameters.
		//Receives Filename, the filename of a Tanach XML file.

		this.Filename = Filename;

		open(Filename);
		opendoc();
	
		//Get header information
		Date = getSingleNode("/Tanach/teiHeader/fileDesc/editionStmt/edition/date");
		Version = getSingleNode("/Tanach/teiHeader/fileDesc/editionStmt/edition/version");
		// Every error message from getSingleNode is longer than 10 characters, so a missing or
		// nested version element also ends up as this fixed value.
		if(Version.length() > 10) {
			Version = "4.7"; //replaces an overlong version string with a fixed value
		}
		TranscriptionDate = getSingleNode("/Tanach/teiHeader/profileDesc/creation/date");
		
	}

	/**
	 * A node with at most one child passes. An empty element gives "", and an element whose only
	 * child is another element also gives "", because only text children are collected.
	 */
	public String getSingleNode(String Path){
		//Returns the text contents of a node, assuming there is only a single node.
		//If there is no node as specified, or if it has subnodes, returns an error message.
		Node n=null;

		//Get the node.
		try{
			n = cxp.selectSingleNode(doc,Path);
		}
		catch(Exception e) {
			System.out.println("Book; getSingleNode: Couldn't get a node for path " + Path + ".\n" + e);
		}

		if (n == null){
			return "Book; getSingleNode(): Path not found: " + Path;
		}

		//It's an allowable node, so ensure there aren't any subnodes.
		NodeList nl = n.getChildNodes();
		if (nl.getLength() > 1){
			return "Book; getSingleNode(): Path " + Path + " contains subnodes.";
		}

		return getTextContents(n);
	}

	String getTextContents(Node node) {
		//Returns a String with the concatenated text of the text child nodes of node.
		StringBuffer contents = new StringBuffer();
		NodeList childNodes = node.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++){
			if(childNodes.item(i).getNodeType() == Node.TEXT_NODE){
				contents.append(childNodes.item(i).getNodeValue());
			}
		}
		return contents.toString();
	}

	void opendoc() {
		//From the bytebuffer containing the Tanach XML file, creates a document object.

		cxp = new CachedXPathAPI();
		InputSource in = new InputSource(new ByteArrayInputStream(InputBuffer,0,ByteLength));

		//Instantiate a DocumentBuilderFactory.
		DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();

		//Get a DocumentBuilder and parse the XML file
		dfactory.setNamespaceAware(true);
		//Do not resolve external entities or external DTDs.
		try {
			// All three settings share one try block, so if the factory rejects one, those after
			// it are not applied. Parsing still goes ahead.
			dfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dfactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch(Exception e) {
			System.out.println("Book; opendoc(): Could not disable external entities: " + e);
		}
		try {
			// If parsing fails, doc stays null and the error is only printed.
			doc = dfactory.newDocumentBuilder().parse(in);
		}
		catch(Exception e) {
			System.out.println("Book; opendoc(): Exception in getting document: " + e);
		}
	
	}

	void open(String Filename) {
		//Opens the file and reads its contents into InputBuffer. If there is a problem, prints
		//a message and returns.
	
		Infile = new File(Filename);

		//Open file
		try {
			FIS = new FileInputStream(Infile);
			// available() is used as the file length here. For a file that is too large,
			// ByteLength stays 0, so opendoc then parses an empty stream and that failure is only
			// printed.
			if (FIS.available() > BufferLength) {
				System.out.println("Book; open(): The input file length, " + FIS.available() + " bytes," +
					"\nis too long for the internal buffer of " + BufferLength + " bytes.");
				FIS.close();
				return;
			}
		} catch(IOException e){
			System.out.println("Book; open(): Error in opening FileInputStream.\n\n" + 
				Infile.getPath() + "\n\n" + e.toString() + "\nNo further action taken.");
			return;	
		}
	
		//Read file
		try{
			// One read call fills the buffer, and ByteLength is whatever that call returned.
			ByteLength = FIS.read(InputBuffer);
		} catch(IOException e){
			System.out.println("Book; open(): Error on read of input file.\n\n" + 
				Infile.getPath() + "\n\n" + e.toString() + "\nNo further action taken.");
			return;
		}

		//Close the file
		try{
			FIS.close();
		}catch(IOException e){
			System.out.println("Book; open(): Error on close of input file.\n\n" + 
				Infile.getPath() + "\n\n" + 
				e.toString() + "\nNo further action taken.");
		}

	}
}
