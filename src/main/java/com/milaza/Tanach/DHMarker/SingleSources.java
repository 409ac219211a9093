/*
 * Drives eight parallel single-source Torah outputs, one for each entry in Sources, each written
 * by the WriteMultibook in Torahs at the same index. The constructor builds the source
 * definitions. openBooks must run next to create the writers and write their headers.
 * openCurrentBooks and closeCurrentBooks then bracket each book, and closeOutputBooks ends all
 * files. Every loop runs over N entries, so N must match the number of Source objects filled in.
 */
package com.milaza.Tanach.DHMarker;

import com.milaza.Tanach.DHMarker.IO.ReadBook;
import com.milaza.Tanach.DHMarker.IO.ReadDH;
import com.milaza.Tanach.DHMarker.IO.WriteMultibook;

public class SingleSources {
	/**
	 * Public, static and not final; the arrays and every loop bound come from it, while the
	 * constructor fills exactly eight entries.
	 */
	static public int N = 8;
	public Source[] Sources;
	public WriteMultibook[] Torahs;
	
	public String Date;

	public SingleSources(String Date) {
		Sources = new Source[N];
		Torahs = new WriteMultibook[N];
		this.Date = Date;
	
		int k = 0;
		String[] JSources = {"J"};
		String[] JSourceCodes = {"J"};
		Sources[k] = new Source("Torah J", JSources, JSourceCodes, "Torah.DH.J");
		k++;
		String[] ESources = {"E"};
		String[] ESourceCodes = {"E"};
		Sources[k] = new Source("Torah E", ESources, ESourceCodes, "Torah.DH.E");
		k++;
		String[] PSources = {"P"};
		String[] PSourceCodes = {"P"};
		Sources[k] = new Source("Torah P", PSources, PSourceCodes, "Torah.DH.P");
		k++;
		// Each Source pairs source names with marking codes at the same index. The D entry takes
		// all three D codes, and the entries after it take subsets of them.
		String[] DSources = {"Dtr1",  "Dtr2", "Dtn"};
		String[] DSourceCodes = {"D1",  "D2", "Dn"};
		Sources[k] = new Source("Torah D", DSources, DSourceCodes, "Torah.DH.D");
		k++;
		String[] D12Sources = {"Dtr1",  "Dtr2"};
		String[] D12SourceCodes = {"D1",  "D2"};
		Sources[k] = new Source("Torah D1, D2", D12Sources, D12SourceCodes, "Torah.DH.D12");
		k++;
		String[] DtnSources = {"Dtn"};
		String[] DtnSourceCodes = {"Dn"};
		Sources[k] = new Source("Torah Dtn", DtnSources, DtnSourceCodes, "Torah.DH.Dtn");
		k++;
		String[] D1Sources = {"D1"};
		String[] D1SourceCodes = {"D1"};
		Sources[k] = new Source("Torah D1", D1Sources, D1SourceCodes, "Torah.DH.D1");
		k++;
		String[] D2Sources = {"D2"};
		String[] D2SourceCodes = {"D2"};
		Sources[k] = new Source("Torah D2", D2Sources, D2SourceCodes, "Torah.DH.D2");
	}

	public void openBooks(ReadBook Book, String Directory) {

		for(int k =0; k<N;k++) {
			// Joins the source names with ", "; for example {"Dtr1","Dtr2","Dtn"} gives "Dtr1,
			// Dtr2, Dtn", which is passed to WriteMultibook.
			String SourcesStr = "";
			for(int i=0;i<Sources[k].Sources.length; i++){
				SourcesStr += Sources[k].Sources[i];
				if(i != Sources[k].Sources.length-1)
					SourcesStr += ", ";
			}

			// Every writer shares Directory and gets its Source's OutFileName, so each source goes
			// to a separate file.
			Torahs[k] = new WriteMultibook( Book, Directory, Sources[k].OutFileName, 
					"Multibook", "../XSL/", Sources[k],SourcesStr);
			Torahs[k].openOutputBook( Date, Sources[k].Name, "תרה", Sources[k].ShortDescription );
		}
	}
	
	public void openCurrentBooks(ReadBook Book, ReadDH DH) {
		for(int k=0; k < N; k++){
			Torahs[k].openCurrentBook(Book, DH );
		}
	}
	public void closeCurrentBooks() {
		for(int k=0; k < N; k++)
			Torahs[k].closeCurrentBook();
	}
	public void closeOutputBooks() {
		for(int k=0; k < N; k++){
			Torahs[k].closeOutputBook();
		}
	}
	
}
