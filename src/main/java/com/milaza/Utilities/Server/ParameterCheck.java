/*
 * Gives InputCheck a servlet request's query string and parameters through ParameterInterface.
 */
package com.milaza.Utilities.Server;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * The parameters of a servlet request.
 */
public class ParameterCheck implements ParameterInterface {
	HttpServletRequest request;

	public ParameterCheck(HttpServletRequest request) {
		this.request = request;
	}

	public String getQueryString() {
		String Query = request.getQueryString();
		// A request with no query string gives an empty string, not null.
		return Query == null ? "" : Query;
	}

	public Enumeration<String> getParameterNames() {
		return request.getParameterNames();
	}

	public String getParameter(String Name) {
		return request.getParameter(Name);
	}
}
