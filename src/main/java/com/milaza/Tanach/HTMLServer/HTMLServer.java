package com.milaza.Tanach.HTMLServer;

import com.milaza.Utilities.Server.InputCheck;
import com.milaza.Utilities.Server.ParameterCheck;
import com.milaza.Utilities.Server.ServerDef;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

/**
 * Takes XML and serves XHTML or an error reply.
 */
public class HTMLServer extends HttpServlet {
  static final long serialVersionUID = 20061031L;
  static String TanachBase = "";
  boolean TanachBaseSet = false;	// Initially not set.

  public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		// Resolved only on the first request from this instance: the web application's root on
		// disk, reused as the base for the book and XSL paths.
		if (!TanachBaseSet) {
			ServletContext Context = getServletContext();
			TanachBase = Context.getRealPath("/");
			TanachBaseSet = true;
		}
		String Host = request.getServerName();
		String Port = Integer.toString(request.getServerPort());
		
		// Only localhost keeps the port, e.g. "localhost:8080"; any other host is used without its
		// port. Local to each request.
		String ReferenceHost;
		if (Host.compareTo("localhost") == 0) {
			ReferenceHost = Host+":"+Port;
		}
		else {
			ReferenceHost = Host;
		}
		
		StreamResult serverStreamResult = new StreamResult(response.getOutputStream());

		
	    ParameterCheck Parameters = new ParameterCheck(request);
	    // A new definition is built per request, pairing this request's parameters with its
	    // response stream.
	    ServerDef ServerDef = new HTMLServerDefinition("http://",ReferenceHost, TanachBase, Parameters, response, serverStreamResult);
	    InputCheck SW = new InputCheck(ServerDef);
	    SW.write();					// Write the response based on the query string
	}
  
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
	    doGet(request, response); 	// Treat POSTs just like GETs
	}
}
