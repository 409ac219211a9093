package com.milaza.Tanach.WLC2XML.Parse;

import com.milaza.Tanach.WLC2XML.WLC2XML;

import java.io.CharArrayReader;
import java.io.IOException;
import java.io.StreamTokenizer;

/**
 * Tokenizer looks after including the code that tokenizes the text
 * and supporting elements associated with it.
 * The input is characters, and the basic output is tokens.
 *
 */
 
public class Tokenizer {

    /** A token indicating the End-Of-File */  
    public final String EOF = "***EOF***";
    
    /** A token indicating the End_Of-Line */
    public final String EOL = "***EOL***";

    WLC2XML wlc2xml;
    CharArrayReader car;
    StreamTokenizer st;
    
    public Tokenizer(WLC2XML wlc2xml) {
    	this.wlc2xml = wlc2xml;
    	this.car = new CharArrayReader(wlc2xml.InputChars);
        st = new StreamTokenizer(car);
        // resetSyntax makes every character ordinary. Printable ASCII 33–126 then becomes word
        // characters, so '*', '-', ']' and ':' stay inside tokens, and only space, control and
        // non-ASCII characters split them.
        st.resetSyntax();
      	st.wordChars(33, 126);
        // Taking '?' out of the word characters splits "ab?cd" into "ab", "?" and "cd".
        st.ordinaryChar('?'); // '?' is a token of its own
        // EOL tokens drive the Parser's start-of-line and comment-line handling. A newline stays an
        // ordinary character, and an ordinary character comes back as its own code, which for '\n'
        // is TT_EOL.
        st.eolIsSignificant(true);
        
    }
    
    /**
     * NextToken
     * returns the next Token. 
     * @return String Representing the token.  The operational tokens are EOF
     * and EOL, which indicate end-of-file and end-or-line, respectively.
     */
    public String nextToken ()
    {
        int TokenType = 0;
        boolean Found = false;
        String Value = "";
        do {
            try {
                TokenType = st.nextToken();
            }
            catch (IOException e) {
                System.out.println("Tokenizer: IOException in tokenization: " + e);
            }
            // Ordinary characters other than '?', such as spaces, are not returned. The loop skips
            // them until a word, EOL, EOF or '?' is read.
            if (TokenType == StreamTokenizer.TT_WORD) {
           		Value = st.sval;
           		Found = true;
           }
           else if (TokenType == StreamTokenizer.TT_EOF) {
                Value = EOF;
           		Found = true;
            }
            else if (TokenType == StreamTokenizer.TT_EOL) {
            	Value = EOL;
           		Found = true;
            }   
            // The '?' character is returned as a token by itself.
            if (TokenType == '?') {
            	Value = "?";
            	Found = true;
            }
        }
        while (! Found);
        return Value;
    }
  
    /**
     * PushBack puts back the token that was just read.
     */
    public void pushBack() {
        st.pushBack();
    }
   
  
}
