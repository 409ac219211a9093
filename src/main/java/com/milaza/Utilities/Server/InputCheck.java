/*
 * Answers one request for a run of verses. write maps each request parameter onto an XSL
 * parameter, parses the content citation, loads the book file, and checks both ends of the range
 * against the book's chapter and verse counts. It then transforms the book through the server's
 * XSL into the ServerDef's stream. Any exception along the way goes to error, which writes the
 * error page instead, carrying the exception's message.
 */
package com.milaza.Utilities.Server;

import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Document;

/**
 * Checks a request against its ServerDef and answers it: the cited verses through the server's
 * XSL, or the error page with the reason.
 */
public class InputCheck {
	ServerDef D;
	TransformerFactory TF = TransformerFactory.newInstance();

	public InputCheck(ServerDef D) {
		this.D = D;
	}

	public void write() {
		try {
			Transformer T = TF.newTransformer(new StreamSource(new File(D.ServerXSL)));
			String Content = null;
			// Each name must be in ValidParameterNames; its index k picks the XSL parameter name
			// at the same place in ValidXSLNames.
			for (Enumeration<String> e = D.Parameters.getParameterNames(); e.hasMoreElements();) {
				String Name = e.nextElement();
				int k = Arrays.asList(D.ValidParameterNames).indexOf(Name);
				if (k < 0) throw new Exception("The parameter \"" + Name + "\" isn't valid for " + D.Name + ".");
				T.setParameter(D.ValidXSLNames[k], D.Parameters.getParameter(Name));
				if (Name.equals("content")) Content = D.Parameters.getParameter(Name);
			}
			if (Content == null) throw new Exception("No text citation was given in the content parameter.");
			CitationCheck C = new CitationCheck();
			C.setDHFiles(D.UseDHFiles);
			// parse returns true when the citation fails, and the reason is in ErrorReport.
			if (C.parse(Content)) throw new Exception(C.ErrorReport);
			File BookFile = new File(D.ServerInput + C.BookFilename);
			if (!BookFile.canRead()) throw new Exception("The book file " + C.BookFilename + " can't be read.");
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(BookFile);
			CachedXPathAPI X = new CachedXPathAPI();
			int Chapters = (int) X.eval(doc, "/Tanach/tanach/book/cs").num();
			int LastChapter = C.LastChapter, LastVerse = C.LastVerse;
			// A last chapter of 1000 marks the whole book, so the end becomes the last verse of
			// the last chapter, read from that chapter's vs count.
			if (LastChapter == 1000) { // the whole book
				LastChapter = Chapters;
				LastVerse = (int) X.eval(doc, "/Tanach/tanach/book/c[" + Chapters + "]/vs").num();
			}
			int[][] Ends = { { C.Chapter, C.Verse }, { LastChapter, LastVerse } };
			for (int[] CV : Ends) {
				// Both the first and the last verse must lie within the book. c[n] is 1-based, so
				// chapter 1 is c[1].
				if (CV[0] < 1 || CV[0] > Chapters || CV[1] < 1
						|| CV[1] > X.eval(doc, "/Tanach/tanach/book/c[" + CV[0] + "]/vs").num())
					throw new Exception("The verse " + CV[0] + ":" + CV[1] + " isn't in " + C.BookFilename + ".");
			}
			T.setParameter("chapter", C.Chapter);
			T.setParameter("verse", C.Verse);
			T.setParameter("lastchapter", LastChapter);
			T.setParameter("lastverse", LastVerse);
			if (D.response != null) D.response.setContentType(D.ServedContentType + ";charset=UTF-8");
			T.transform(new DOMSource(doc), D.serverStreamResult);
		} catch (Exception e) {
			// Some exceptions carry no message, a NullPointerException for one, so toString gives
			// the error page something to show.
			error(e.getMessage() == null ? e.toString() : e.getMessage());
		}
	}

	/** Answers the error page: ServerErrorXML through ServerErrorXSL, with the message passed in. */
	void error(String Message) {
		try {
			if (D.response != null) D.response.setContentType(D.ErrorContentType + ";charset=UTF-8");
			Transformer T = TF.newTransformer(new StreamSource(new File(D.ServerErrorXSL)));
			T.setParameter("message", Message);
			T.transform(new StreamSource(new File(D.ServerErrorXML)), D.serverStreamResult);
		} catch (Exception e) {
			System.out.println(D.Name + ": Exception in writing the error page.\n" + e);
		}
	}
}
