package com.milaza.Tanach.DHMarker;

import com.milaza.Tanach.DHMarker.IO.ReadBook;
import com.milaza.Tanach.DHMarker.IO.ReadDH;
import com.milaza.Tanach.DHMarker.IO.WriteBook;
import com.milaza.Tanach.DHMarker.IO.WriteMultibook;
import com.milaza.Utilities.Fmt;
import com.milaza.Utilities.Stoppable;
import com.milaza.Utilities.SuperContainer;

import java.awt.Container;
import java.awt.Frame;

/**  <b>Display marking of DH sources on WLC Tanach.</b>
 */

public class DHMarker
  implements Stoppable {

    /** Date of last build
        @see #Build */
    
    public static String ProgramDate = "17 Jul 2011";

    /** Build number. */

    public static String Build = "25.1";

    /** Forced XML release date; empty when not used. */

    public static String ForcedXMLDate = "";
    
    /**
     * Processing order. Each name N is read as InputDirectory + "N.xml" with spec
     * "DHSpecification.N.xml" and written as "N.DH". For example, "Genesis" gives "Genesis.xml",
     * "DHSpecification.Genesis.xml" and "Genesis.DH".
     */
    String[] Books = new String[] { "Genesis", "Exodus", "Leviticus", "Numbers", "Deuteronomy" };
      
    String InputDirectory = "Tanach/Tanach/Books/";
    String DHSpecificationDirectory = "Tanach/Tanach/DH/";
    /**
     * This is the same directory as InputDirectory, so marked copies are told apart from inputs
     * only by the ".DH" in their base name.
     */
    String MarkedDirectory = "Tanach/Tanach/Books/";
    String SingleSourceDirectory = "Tanach/Tanach/DH/";

    /** Formatting utility object. */
    
    public Fmt F = new Fmt();

    /** The container in which the output panel is to be placed. */

    Container InputContainer;
    
    /** SuperContainer version of InputContainer.
        See: SuperContainer. */

    public SuperContainer SC;
    
    /** Frame corresponding to InputContainer. */

    public Frame SuperFrame;
    
    /** Container created by SuperContainer wrapper for InputContainer.
        To be added to by constructed class. */

    public Container OverallContainer;
    
   /** True if running as standalone program; false if running under control
       of the calling program. */

    boolean StandAlone;

    /** Program constructor. 

        @param InputContainer Container (Dialog or Frame) into which the DHMarker
                              is to be placed.
        @see #done() */

    public DHMarker(Container InputContainer) {

            // The whole marking run happens inside this constructor and ends with done(), which
            // can exit the JVM before the caller gets the object back.
            this.InputContainer = InputContainer;
            SC = new SuperContainer(InputContainer);
            OverallContainer = SC.getContentPane();
            SuperFrame = SC.superFrame();

        int k;

        // Because this is fixed true, whether done() exits depends only on SC.isApplet().
        StandAlone = true;			// Always running standalone

        F.bar("=",80);
        System.out.println("\nDHMarker ["+ProgramDate+" | "+Build+"]: Marking of DH sources on WLC Tanach.\n");

        // Read first book on input

        ReadBook Book = new ReadBook(InputDirectory + Books[0] + ".xml");
        Book.getTextContent("/Tanach/teiHeader/fileDesc/notesStmt/note[1]");

        ReadDH DH = new ReadDH(DHSpecificationDirectory + "DHSpecification." + Books[0] + ".xml");

        // The single-source Torahs and the whole Torah, filled book by book below
        SingleSources SS = new SingleSources(DH.Date);
        SS.openBooks(Book, SingleSourceDirectory);
        WriteMultibook Torah = new WriteMultibook(Book, SingleSourceDirectory, "Torah", "Multibook", "../XSL/", null, "");
        Torah.openOutputBook(DH.Date, "Torah", "\u05EA\u05D5\u05E8\u05D4", "The five books of the Torah.");

        // The first book and its spec are loaded before the loop, so on k == 0 those objects are
        // used and later books replace them.
        for (k = 0;  k < Books.length;  k++) {
            F.bar("=",80);

	    if (k > 0) Book = new ReadBook(InputDirectory + Books[k] + ".xml");
            if (k > 0) DH = new ReadDH(DHSpecificationDirectory + "DHSpecification." + Books[k] + ".xml");

            // Create WriteBook object for marked copy of books
            // and fill in its headers and footers
  
            WriteBook DHBook = new WriteBook(Book, DH, MarkedDirectory, Books[k]+".DH", "Book","../XSL/");
            // The output book is opened before the current book, and the two are closed in the
            // reverse order.
            DHBook.openOutputBook(Book.getTextContent("/Tanach/teiHeader/profileDesc/creation/date"),
                                  Book.getTextContent("/Tanach/teiHeader/fileDesc/titleStmt/title[@level='a' and @type='main']"), 
                                  Book.getTextContent("/Tanach/teiHeader/fileDesc/titleStmt/title[@level='a' and @type='mainhebrew']"),
                                  Book.getTextContent("/Tanach/teiHeader/fileDesc/notesStmt/note[1]"));
           
            // Excerpts must be written only after openCurrentBook and before closeCurrentBook.
            DHBook.openCurrentBook(Book);

  	    // Write Excerpts to the marked output book
 
            Excerpts E = new Excerpts(DH, Book);
            E.writeExcerpts(DHBook);

             // Close output files

             DHBook.closeCurrentBook();
             DHBook.closeOutputBook();

             SS.openCurrentBooks(Book, DH);
             E.writeExcerpts(SS);
             SS.closeCurrentBooks();
             Torah.openCurrentBook(Book, DH);
             Torah.copyChapters();
             Torah.closeCurrentBook();

         }
         SS.closeOutputBooks();
         Torah.closeOutputBook();

         // If we're running standalone, exit

              done();
     }

    /** Stop running this program. */

    public void stop() {
        // Stopping goes through the same path as a normal finish, so it also prints "Normal end."
        // and may exit.
        done();
    }

    /** Done -- clean up.
       * a completion message is sent to output, and the program ends.
       */

    @Override
    public void done()  {
        System.out.println("DHMarker: Normal end.");
        
        F.bar("=",80);

        // Under an applet host the JVM is left running; otherwise the process ends here.
        if (!SC.isApplet()  &&  StandAlone) System.exit(0);
    }
}
