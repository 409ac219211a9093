package com.milaza.Utilities.Server;

import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.stream.StreamResult;

/**
 * The definition of one server application: its names, files and parameters, filled in by a
 * subclass, with the request's parameters and response kept for InputCheck.
 */
public class ServerDef {
	public String Name;
	public String WLCVersion;
	public String ProgramDate;
	public String Build;
	public String RelativeServerInputDirectory;
	public boolean UseDHFiles;
	/** Request parameter names; each maps onto the XSL parameter at the same index of ValidXSLNames. */
	public String[] ValidParameterNames;
	public String[] ValidXSLNames;
	public String RelativeServerXSLDirectory;
	public String ServerXSLFilename;
	public String ServedContentType;
	public String ServerErrorXMLFilename;
	public String ServerErrorXSLFilename;
	public String ErrorContentType;
	/** Full paths: the book directory, the XSL and the error page files. */
	public String ServerInput;
	public String ServerXSL;
	public String ServerErrorXML;
	public String ServerErrorXSL;
	/** The self-reference: protocol and reference host. */
	public String baseURL;

	public String Protocol;
	public String ReferenceHost;
	public String TanachBase;
	public ParameterInterface Parameters;
	/** Null when the output goes to a file rather than to a servlet response. */
	public HttpServletResponse response;
	public StreamResult serverStreamResult;

	public ServerDef(String Protocol, String ReferenceHost, String TanachBase, ParameterInterface Parameters,
			HttpServletResponse response, StreamResult serverStreamResult) {
		this.Protocol = Protocol;
		this.ReferenceHost = ReferenceHost;
		this.TanachBase = TanachBase;
		this.Parameters = Parameters;
		this.response = response;
		this.serverStreamResult = serverStreamResult;
		baseURL = Protocol + ReferenceHost + "/";
	}
}
