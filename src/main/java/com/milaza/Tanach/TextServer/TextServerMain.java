package com.milaza.Tanach.TextServer;

import com.milaza.Utilities.Fmt;
import com.milaza.Utilities.Server.InputCheck;
import com.milaza.Utilities.Server.ParameterInterface;
import com.milaza.Utilities.Server.ParameterStub;
import com.milaza.Utilities.Server.ServerDef;

import java.io.FileOutputStream;

import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

/** Runs the TextServer application locally, writing its response to a file.
 * This display is the normal call chain for the method: <br>
 * <br>
 * The constructor TextServerMain() <br>
 *  	--> InputCheck SW = new InputCheck(ServerDef); <br>
 *  	--> SW.write(). <br>
 */
public class TextServerMain {
	
	/** Data fields:
	 * <p>
	 * TanachBase - the full-directory path of the repository of files for the application,
	 *    such as the XML-servable files, etc.
	 * <p>
	 * ReferenceHost - the searchable name of the file folder that comprises the full 
	 *     directory path, needed to correctly record links to the resources in the XML
	 *     stream.
	 * <p>
	 * ResultsDirectory - the full directory path of the directory into which the response-
	 *     stream file is placed; for testing purposes only.
	 * <p>    
	 * F - class with several useful formatting methods.
	 * <p>
	 * out - the output stream.
	 * <p>
	 * serverStreamResult - the object waiting to receive the servlet's response.
	 */
	String TanachBase = "Tanach/Tanach/";
	String ReferenceHost = "Tanach/Tanach";  
	String ResultsDirectory = "TextServer/project/";
    Fmt F = new Fmt();
    FileOutputStream out;
    StreamResult serverStreamResult;
    InputCheck SW;

	/**
	 * The general instructions to the application:
	 * <ul>  
	 * <li> Set up the file environment
	 * <li> Direct the writing to a local file rather than to a real Servlet-type Writer
	 * <li> Set up the parameters for the application.
	 * <li> Instantiate a InputCheck to handle the controlling function of the
	 *     application process.
	 * <li> Run the InputCheck method write() to start working and produce results.
	 * <li> Close the local output file.
	 * </ul>
	 */
	public TextServerMain(){ 
		
		// Parameters of the environment:
		ParameterInterface Parameters = new ParameterStub();	// Create a stub parameter set.
		
		// Create the output stream:
		try {
			// This output file name is also printed further down; keep the two in step.
			out = new FileOutputStream(ResultsDirectory + "TextServerOutputExample.txt");	// Create the output file
			serverStreamResult = new StreamResult(out);	// Put the output stream service on the properly-constructed stream.
		}
		catch (Exception e) {
			// If opening fails, the message is printed and construction goes on with out and
			// serverStreamResult left null.
			System.out.println("Server: Exception in opening output FileOutputStream.\n" + e);
		} 
	
		// Infill the non-input parameters:
		HttpServletResponse response = null;
		
		// Create the service information object for this instance of the application:
		ServerDef ServerDef = new TextServerDef("file://", ReferenceHost, TanachBase, Parameters, response, serverStreamResult);
		   
		// Output some identifying information about this program's program and parameters:
		F.bar("=",80);
		// The response is null in this local run, so InputCheck's output reaches the file only
		// through serverStreamResult.
		System.out.println("\n" + ServerDef.Name + "[" + ServerDef.ProgramDate + " | "
					+ ServerDef.Build + "]: " + ServerDef.Name + " application.\n");
		System.out.println("This application starts in ServerMain and has a query string of " +
				Parameters.getQueryString().length()
				+ " characters: \n\n"
				+ Parameters.getQueryString() + " \n");
		System.out.println("Output is to " + ResultsDirectory + "TextServerOutputExample.txt ." );
		System.out.println("\nbaseURL: " + ServerDef.baseURL + "\n");
		
		// Create the Text Server routing object for this application:
		InputCheck SW = new InputCheck(ServerDef);	// InputCheck is a standard class
				
		// Run the InputCheck to do something:
		// If all goes well, this will generate the HTTP response; since in this case
		// the response fields are unfilled and the output goes to a local file, this
		// will generate a local file of results.
		SW.write();
		
		// Flush and close come after write() so the file holds the complete response. A failure
		// here is printed and does not stop the run.
		try {
	    	out.flush();
	    	out.close();
	    }
	    catch (Exception e) {
	    	System.out.println("TextServer: Exception in closing output stream.\n" + e);
	    }
	    
		System.out.println("TextServer: Normal end.");
		F.bar("=",80);
	}

	/**
	 * All the work happens in the constructor.
	 */
	public static void main (String[] args) {
		new TextServerMain();
	}
}
