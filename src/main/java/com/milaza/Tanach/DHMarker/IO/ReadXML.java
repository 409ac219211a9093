/*
 * Loads one XML file into a DOM Document in the constructor and answers XPath queries against it
 * through one shared CachedXPathAPI. getTextContents returns each matched node's inner content as
 * a string, joining text and CDATA values with serialized child elements, while getTags returns
 * element names instead. The single-value forms getTextContent and getTag wrap the list forms,
 * returning an empty string when nothing matches and a fixed message string when more than one
 * node matches. Subclasses read their fields right after super(Filename), so the Document must be
 * complete when this constructor returns.
 */
package com.milaza.Tanach.DHMarker.IO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ReadXML {
	/**
	 * Only the buffer's length is used in the shown code: it is the upper limit checked against
	 * the file size before parsing.
	 */
	final int InputBufferLength = 5000000;
	byte[] InputBuffer = new byte[InputBufferLength];
	public String Filename;
	File InFile;
	FileInputStream FIS;
	public Document doc = null;
	CachedXPathAPI cxp;
	Transformer Serializer;

	public ReadXML(String Filename) {
		this.Filename = Filename;
		InFile = new File(Filename);
		try {
			FIS = new  FileInputStream(InFile);
			// available() on a freshly opened FileInputStream gives the bytes left in the file, so
			// for example a 6,000,000-byte file stops here and the constructor returns with doc
			// still null.
			if(FIS.available()> InputBuffer.length){
				System.out.println("\nInput buffer size too small!\nThe input file length, " + 
						FIS.available() + " bytes,\n" + "is too long for the internal buffer of " + 
						InputBuffer.length + " bytes.");
				FIS.close();
				return;
			}
		} catch(IOException e) {
			System.out.println("ReadXML: Error in opening FileInputStream.\n\n" +
					InFile.getPath() + "\n\n" + e.toString() + "\n" +
					"No further action taken.");
			return;
		}
		
		cxp = new CachedXPathAPI();
		Serializer = null;
		try {
			Serializer = TransformerFactory.newInstance().newTransformer();
		} catch (Exception e ) {
			System.out.println("XMLWriter: TransformerFactory generated exception \n" + e);
		}
		// Omitting the XML declaration lets serialized child elements be appended to a content
		// string as bare markup.
		Serializer.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes");
		
		InputSource in = new InputSource(FIS);
		DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();
		// These settings must be made on the factory before newDocumentBuilder is called, because
		// they apply only to builders created afterwards.
		dfactory.setNamespaceAware( true );
		// Do not resolve external entities or DTDs
		try {
			dfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dfactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch( ParserConfigurationException e) {
			System.out.println("ReadXML:initialization: Exception in configuring parser: " + e);
		}
		try {
			// A parse failure is only printed, and doc stays null for any later query.
			doc = dfactory.newDocumentBuilder().parse( in );
		} catch( Exception e) {
			System.out.println("ReadXML:initialization: Exception in getting document: " + e);
		}
		// The stream is closed whether or not parsing succeeded; a failure to close is ignored.
		try { FIS.close(); } catch (IOException e) { }
	}
	
	public Document getDocument() { return( doc ); }

	/**
	 * Returns one string for each matched node, in node-list order. Text and CDATA children add
	 * their raw value, and any other child is serialized through Serializer and added as UTF-8.
	 * For example, <note>a <b>x</b> c</note> gives "a <b>x</b> c".
	 */
	public String[] getTextContents( String XPath ) {
		NodeList nl = null;

		try {
			nl = cxp.selectNodeList( doc, XPath );
		} catch (Exception e) {
			System.out.println("ReadXML:getTextContents: Exception in getting first NodeList: \n" + e );
			System.out.println("For specified XPath: " + XPath);
		}

		String[] Contents = new String[nl.getLength()];
		for(int i=0; i<nl.getLength(); i++) {
			Node n = nl.item(i);
			NodeList NL = n.getChildNodes();
			// Starting from the empty string means a node with no children yields "" rather than
			// null.
			Contents[i] = "";
			for(int j=0; j<NL.getLength(); j++) {
				Node nn = NL.item(j);
				if(isTextNode(nn)) 
					 Contents[i] += nn.getNodeValue();
				else {
					try {
						ByteArrayOutputStream B = new ByteArrayOutputStream();
						// Each child is serialized into its own fresh buffer, so the pieces are
						// joined in child order and never repeat earlier output.
						Serializer.transform( new DOMSource( nn ),
						 	new StreamResult( B ));
						Contents[i] += B.toString("UTF-8");
					} catch (Exception e ) {
						System.out.println("ReadXML:getTextContents: serializer generated exception \n" + e);
					}
				}
			}
		}
		return Contents;
	}

	/**
	 * With two matches the message string itself is returned as the value, and with zero matches
	 * "" is returned.
	 */
	public String getTextContent( String XPath ) {
		String[] Contents = getTextContents( XPath );
		if(Contents.length > 1) {
			System.out.println("ReadXML:getTextContent: More than one element on specified path.");
			System.out.println("    Specified XPath: " + XPath + "   Elements: " + Contents.length);
			return( "ReadXML:getTextContent: More than one element on specified path." );
		}
		if(Contents.length == 0) return( "" );	// No element on the path
		return( Contents[0] );
	}
	
	/**
	 * Selects nodes the same way as getTextContents but returns getNodeName() for each match,
	 * which in a namespace-aware DOM includes any prefix.
	 */
	public String[] getTags( String XPath ) {
		NodeList nl = null;

		try {
			nl = cxp.selectNodeList(  doc, XPath );
		} catch (Exception e) {
			System.out.println("ReadXML:getTags: Exception in getting first NodeList: \n" + e );
			System.out.println("For specified XPath: " + XPath);
		}

		String[] Contents = new String[nl.getLength()];
		for(int i=0; i<nl.getLength(); i++) {
			Node n = nl.item(i);
			Contents[i] = n.getNodeName();
		}
		return Contents;
	}

	public String getTag( String XPath ) {
		String[] Contents = getTags( XPath );
		if(Contents.length > 1) {
			System.out.println("ReadXML:getTag: More than one element on specified path.");
			System.out.println("    Specified XPath: " + XPath + "   Elements: " + Contents.length);
			return( "ReadXML:getTag: More than one element on specified path." );
		}
		if(Contents.length == 0) return( "" );	// No element on the path
		return( Contents[0] );
	}

	void print( Node n ) {
		System.out.println("Node name: " + n.getNodeName());
		System.out.println("    Node type: " + n.getNodeType());
		System.out.println("    Node value: " + n.getNodeValue());
	}
	/**
	 * Plain text and CDATA both count as text, so CDATA content is appended raw instead of being
	 * serialized with its section markers.
	 */
	boolean isTextNode( Node n ) {
		if(n == null)
			return false;
		short nodeType = n.getNodeType();
		if( nodeType == Node.CDATA_SECTION_NODE || nodeType == Node.TEXT_NODE) 
			return true;
		else
			return false;
	}
}
