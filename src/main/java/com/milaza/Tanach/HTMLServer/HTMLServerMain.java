/*
 * Runs one HTML request outside a servlet container, with everything done in the constructor. It
 * uses stub parameters and a null response, and writes the result to a fixed file,
 * HTMLServerOutputExample.html, instead of a socket. It prints a banner and the stub query string,
 * runs InputCheck.write once, then flushes and closes the file.
 */
package com.milaza.Tanach.HTMLServer;

import com.milaza.Utilities.Fmt;
import com.milaza.Utilities.Server.InputCheck;
import com.milaza.Utilities.Server.ParameterInterface;
import com.milaza.Utilities.Server.ParameterStub;
import com.milaza.Utilities.Server.ServerDef;

import java.io.FileOutputStream;

import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

/**
 * Starts the Server outside of a servlet attached to a Web server,
 * using stub parameters and writing the response to a file.
*/

public class HTMLServerMain {
	/**
	 * These relative paths resolve against the process's working directory, so it must be started
	 * from the folder that holds both Tanach and Server.
	 */
	String TanachBase = "Tanach/Tanach/";
	String ReferenceHost = "Tanach/Tanach";
	String ResultsDirectory = "Server/project/";
	Fmt F =  new Fmt();
	FileOutputStream out;
	StreamResult serverStreamResult;
	InputCheck SW;

    public HTMLServerMain() {		// Constructor 
    	ParameterInterface Parameters = new ParameterStub();
    	try {
    		 // If opening fails, the error is only printed and the run goes on with
    		 // serverStreamResult still null.
    		 out = new FileOutputStream(ResultsDirectory+"HTMLServerOutputExample.html");
    		 serverStreamResult = new StreamResult(out);
    	} catch (Exception e) {System.out.println("Server: Exception in opening output FileOutputStream.\n"+e);}

	    // There is no container here, so the definition gets a null response object.
	    HttpServletResponse response = null;
	    
	    ServerDef serverDef = new HTMLServerDefinition("file://",ReferenceHost, TanachBase, Parameters, response, serverStreamResult);
		F.bar("=",80);
		System.out.println("\n"+serverDef.Name+"["+serverDef.ProgramDate+" | "+serverDef.Build+"]: "+serverDef.Name+" application.\n");
		System.out.println("This application starts in ServerMain and has a query string of "+Parameters.getQueryString().length()+" characters: \n\n"+Parameters.getQueryString()+" \n");
		System.out.println("Output is to "+ResultsDirectory+"HTMLServerOutputExample.html .\n");

	    InputCheck SW = new InputCheck(serverDef);
   		SW.write();					// Write the response based on the stub parameters.
   		
   		// The file is only complete once it has been flushed and closed after write returns.
   		try {
   			out.flush();
   			out.close();
   		} catch (Exception e) {System.out.println("Server: Exception in closing output stream.\n"+e);}
   					
    	System.out.println("Server: Normal end.");
    	F.bar("=",80);


    }		// end of constructor.
    
    public static void main(String[] args) {new HTMLServerMain();}
}
