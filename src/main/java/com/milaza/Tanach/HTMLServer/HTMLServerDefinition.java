/*
 * Sets up a ServerDef for replies in HTML: the superclass constructor takes the request context
 * first, then the program labels, the paired parameter and XSL name lists, the content types and
 * the file names are assigned. Last of all, the absolute input, XSL and error paths are built from
 * TanachBase and those relative names, so they must stay after the assignments they read.
 */
package com.milaza.Tanach.HTMLServer;

import com.milaza.Utilities.Server.ParameterInterface;
import com.milaza.Utilities.Server.ServerDef;

import java.io.File;

import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

/**
 * Server definition constants.
 */

public class HTMLServerDefinition extends ServerDef {
  static final long serialVersionUID = 20101013L;
  
  public HTMLServerDefinition(String Protocol, String ReferenceHost, String TanachBase, ParameterInterface Parameters, 
		  HttpServletResponse response, StreamResult serverStreamResult) {
	  super(Protocol, ReferenceHost, TanachBase, Parameters, response, serverStreamResult);
	  Name = "Server.html";
	  WLCVersion = "4.20";
	  ProgramDate = "14 Oct 2010";
	  Build = "25.1";

	  RelativeServerInputDirectory = "Books";
	  UseDHFiles = true;		// Server can view DH files.
	  
	  // Lines up by position with VXSLNames, 23 entries each: index 15 "t1" matches "title1" and
	  // index 21 "width" matches "chapterwidth". When adding a name, add it to both arrays at the
	  // same index.
	  final String [] VParameterNames =
	    {"Brief", "cellpadding", "content", "dh", "dhs", "Englishfontfamily", "Englishfontsize", "font", "fontfamily", "labelsize",  
		 "layout", "lineheight", "nobackground", "nolabel", "trailinglabel", "t1", "t2", "t3", "t4", "t5", "align", "width", "view" };
	  ValidParameterNames = VParameterNames;

	  final String [] VXSLNames =
	  {"brief", "cellpadding", "content", "DH", "DHs", "englishfontfamily", "Englishfontsize", "fontsize", 
	   "fontfamily", "labelsize",  "format", "lineheight", "nobackground", "nolabel", "trailinglabel", "title1", 
	   "title2", "title3", "title4", "title5", "align", "chapterwidth", "view" };
	  ValidXSLNames = VXSLNames;

	  RelativeServerXSLDirectory = "XSL";
	  ServerXSLFilename = "XML2XHTML.xsl.xml";
	  ServedContentType = "text/html";					// Server responds in HTML

	  ServerErrorXMLFilename = "ServerError.xml";
	  ServerErrorXSLFilename = "ServerError.xsl.xml";
	  ErrorContentType = "text/html";					// Error messages are direct in HTML.
	  
	  // With the "/" separator, a TanachBase of "/srv/t" gives "/srv/t/Books/", and the XSL
	  // directory becomes "/srv/t/XSL/".
	  ServerInput = TanachBase + File.separator + RelativeServerInputDirectory + File.separator;
	  String XSLDirectory = TanachBase + File.separator + RelativeServerXSLDirectory + File.separator;
	  ServerXSL = XSLDirectory + ServerXSLFilename;
	  ServerErrorXML = XSLDirectory + ServerErrorXMLFilename;
	  // The error XML and its XSL are both read from the same XSL directory as the main
	  // stylesheet.
	  ServerErrorXSL = XSLDirectory + ServerErrorXSLFilename;
  }
 }
