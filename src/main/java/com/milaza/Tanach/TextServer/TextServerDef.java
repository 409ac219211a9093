package com.milaza.Tanach.TextServer;

import com.milaza.Utilities.Server.ParameterInterface;
import com.milaza.Utilities.Server.ServerDef;

import java.io.File;

import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

/** The definition of the specific parameters for the "TextServer" 
 * application.  These parameters include the Servlet's file names and input
 * parameter names, and the default content type to be used in the application.
 */
public class TextServerDef extends ServerDef {
	/**
	 * Sets the TextServer file names, parameter names and content types on the ServerDef fields,
	 * then derives the full paths from them.
	 */
	static final long serialVersionUID = 20101013L;
	/** Constructor for an instance of the "TextServer" Service for the "-content"
	 * request.
	 *    
	 * @param Protocol The protocol ("ftp", "http", etc.) used for the reference in the output XML.
	 * @param ReferenceHost The host to be used for the reference in the output XML.
	 * @param TanachBase The reference directory for the file-name relatives.  In general, this is
	 *  		  	the "webapp" directory for the application.
	 * @param Parameters The parameters for this output.
	 * @param response The input HTTP response for this output.
	 * @param serverStreamResult The re-directed output from the Servlet.
	 */
	public TextServerDef(String Protocol, String ReferenceHost, String TanachBase, ParameterInterface Parameters, 
			HttpServletResponse response, StreamResult serverStreamResult) {
		// The superclass constructor runs before any of the assignments below, so it only sees the
		// arguments, not these TextServer-specific values.
		super(Protocol, ReferenceHost, TanachBase, Parameters, response, serverStreamResult);
		
		Name = "Server.txt";

		WLCVersion = "4.18";
		ProgramDate = "13 Oct 2010";
		Build = "24.2";
		RelativeServerInputDirectory = "Books";
		UseDHFiles = false;
		
		// The valid parameter names for the TextServer application:
	    String[] VParameterNames =  {"content","layout"};
	    // These are the only request parameter names this application accepts.
	    ValidParameterNames = VParameterNames;
	    
	    
		// The valid XSL layout names for the TextServer application:
	    String[] VXSLNames = {"content","format"};
	    ValidXSLNames = VXSLNames;

	    RelativeServerXSLDirectory = "XSL";
	    
	    // The XSL layout used to transform the served XML:
	    ServerXSLFilename = "XML2Text.xsl.xml";
	    
	    // Served pages are plain text, but error pages are HTML (see ErrorContentType below).
	    ServedContentType = "text/plain";
		
		// The files used to build the error page:
	    ServerErrorXMLFilename = "ServerError.xml";
        ServerErrorXSLFilename = "ServerError.xsl.xml";
	    
	    ErrorContentType = "text/html";
		
	    // The full paths are built last because they depend on the directory and file names
	    // assigned above. For example, TanachBase "/srv/app" gives ServerXSL
	    // "/srv/app/XSL/XML2Text.xsl.xml". A TanachBase that already ends in a separator gets a
	    // second one.
	    ServerInput = TanachBase + File.separator + RelativeServerInputDirectory + File.separator;
	    String XSLDirectory = TanachBase + File.separator + RelativeServerXSLDirectory + File.separator;
	    ServerXSL = XSLDirectory + ServerXSLFilename;
	    ServerErrorXML = XSLDirectory + ServerErrorXMLFilename;
	    ServerErrorXSL = XSLDirectory + ServerErrorXSLFilename;
	    
	}
}
