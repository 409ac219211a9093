package com.milaza.Tanach.TextServer;

import com.milaza.Utilities.Server.InputCheck;
import com.milaza.Utilities.Server.ParameterCheck;
import com.milaza.Utilities.Server.ServerDef;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

/**
 * Serves the Tanach TextServer application. Each GET or POST builds a fresh TextServerDef and
 * hands it to InputCheck, which writes the reply onto the response output stream.
 */
public class TextServer extends HttpServlet {
	static final long serialVersionUID = 20061031L;
    static String TanachBase = "";
    boolean TanachBaseSet = false;
    
    public TextServer() {}

    public void doGet(HttpServletRequest request, HttpServletResponse response)
    	throws java.io.IOException, ServletException {

    	// The webapp root is looked up on the first request only and then reused. Because
    	// TanachBase is static, every instance sees the value set here.
    	if (TanachBaseSet == false) {
    		ServletContext Context = getServletContext();
    		TanachBase = Context.getRealPath("/");
    		TanachBaseSet = true;
    	}
    	
    	String Host = request.getServerName();
        String Port = Integer.toString(request.getServerPort());

    	// Create the correct self-reference to be put into the XML output:
    	String ReferenceHost;
    	if (Host.compareTo("localhost") == 0) {
    		ReferenceHost = Host + ":" + Port;
    	}
    	else {
    		ReferenceHost = Host;
    	}
    	
    	
		// Everything InputCheck writes goes through this StreamResult, which wraps the servlet's
		// raw byte stream.
		StreamResult serverStreamResult = new StreamResult(response.getOutputStream());
        
		// Bundle of application-independent parameters for the application:
		ParameterCheck Parameters = new ParameterCheck(request);

		ServerDef ServerDef = new TextServerDef("http://", ReferenceHost, TanachBase, Parameters, response, serverStreamResult);
		
		InputCheck SW = new InputCheck(ServerDef);	// InputCheck is a standard class
		
		SW.write(); 								// If all goes well, this will
		
		// generate the HTTP response.				
	}
   
    public void doPost(HttpServletRequest request,
    	  HttpServletResponse response)
    	   throws java.io.IOException, ServletException {    	
    	doGet(request, response);	// Not a valid way to process a POST, but at least
    	// consistent.
    }

}
