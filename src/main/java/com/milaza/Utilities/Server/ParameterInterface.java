package com.milaza.Utilities.Server;

import java.util.Enumeration;

/**
 * The parameters of a request, from a servlet request or a stub.
 */
public interface ParameterInterface {
	String getQueryString();

	Enumeration<String> getParameterNames();

	String getParameter(String Name);
}
