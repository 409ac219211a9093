/*
 * Parses one fixed query into an ordered map when it is built, so InputCheck can run against it as
 * if it came from a request.
 */
package com.milaza.Utilities.Server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A fixed sample query, valid for both servers, for running them without a servlet container.
 */
public class ParameterStub implements ParameterInterface {
	String QueryString = "content=Genesis%201:1-1:3";
	Map<String, String> Parameters = new LinkedHashMap<String, String>();

	public ParameterStub() {
		try {
			for (String Pair : QueryString.split("&")) {
				String[] NameValue = Pair.split("=", 2);
				// Splitting at the first '=' only keeps any later '=' in the value. Decoding turns
				// %20 into a space, giving "Genesis 1:1-1:3".
				Parameters.put(URLDecoder.decode(NameValue[0], "UTF-8"), URLDecoder.decode(NameValue[1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			System.out.println("ParameterStub: " + e);
		}
	}

	public String getQueryString() {
		return QueryString;
	}

	public Enumeration<String> getParameterNames() {
		return Collections.enumeration(Parameters.keySet());
	}

	public String getParameter(String Name) {
		return Parameters.get(Name);
	}
}
