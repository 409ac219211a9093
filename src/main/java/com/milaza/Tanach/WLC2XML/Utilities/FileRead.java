package com.milaza.Tanach.WLC2XML.Utilities;

import com.milaza.Utilities.Fmt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * This class is used to open a file on your workstation
 * and read it's contents into a buffer.  Each input byte is
 * also widened into a char of the InputChars array; no
 * character set decoding is done.<p>
 * <p>
 * The SHA-1 hash of the contents read is calculated as well.<p>
 */
public class FileRead{
	/**
	 * The hash algorithm used for the digest of the file contents.
	 */
	final String HashType="SHA-1";	// hash type to be used	
	/**
	 * The buffer is allocated at this size in every instance. A file larger than 16,000,000 bytes
	 * is rejected rather than read in part.
	 */
	final int InputBufferSize = 16000000;	// select >= the size of the largest load
	
	/**
	 * InputLength - the length of the data in the Input Buffer, not constant 
	 * and equal to the input buffer length!
	 */
	int InputLength;
	public byte  InputBuffer[];	
        public String  Name;
	
	//file input stream data
	File F;
	FileInputStream FIS;
	Fmt Fmt=new Fmt();
	boolean Error;
	MessageDigest Digest;
	public byte[] HashBytes;
	char InputChars[];
	String InputSHA1Hash;

	
	/** 
	 * The default constructor - no parameters accepted.  It is used for
	 * reading text files and loading them into memory.
	 */
	public FileRead(){
		InputBuffer=new byte[InputBufferSize];
		//instantiate a MessageDigest object to be used throughout
		try { Digest = MessageDigest.getInstance(HashType);
		} catch (NoSuchAlgorithmException e) {
                    // On failure Digest stays null. The hashing step in read then fails and its
                    // exception handler runs.
                    System.out.println("FileRead: Can't get SHA-1 algorithm instance from MessageDigest.");
		}
		
		Error=false;
	}

	
	/**
	 * read is used to read in the all contents of the file specified
	 * by Filename in it's entirety.  The SHA-1 hash is calculated too.<p>
	 * 
	 * These contents are accessible through the method getInputChars.<p>
	 * 
	 * @param Filename is a string containing the full path name of the file to read.<p>
	 */
	 public void read(String Filename)	{
		//input the data to InputBuffer
		Error=true;
		// Error was set true first, so every early return reports failure. Only reaching the end
		// of read clears it.
		F=new File(Filename);
		Name=F.getName();
		try{	FIS=new FileInputStream(F);
			//what to do if the input file is too long for the buffer?
			if (FIS.available() > InputBuffer.length) {
                            System.out.println("The input file length, "+FIS.available()+
				" bytes,\nis too long for the internal buffer of "+
				InputBuffer.length+" bytes."
			);
			FIS.close();
			return;
		}
		} catch (IOException e) {
			System.out.println("FileRead.read: Error in opening FileInputStream."+
				"\n\n"+F.getPath()+
				"\n\n"+e.toString()+
				"\nNo further action taken."
			);
			return;
		}
		// InputLength is the count this single read returned. The hash and InputChars cover
		// exactly that many bytes.
		try{	InputLength=FIS.read(InputBuffer);
		} catch (IOException e) {
			System.out.println("FileRead.read: Error on read of input file."+
				"\n\n"+F.getPath()+
				"\n\n"+e.toString()+
				"\nNo further action taken."
			);
			try { FIS.close(); } catch (IOException e2) { }
			return;
		}
		//an empty file reports end of stream
		if (InputLength < 0) {
			InputLength=0;
		}

		//create the hash of WLC to prove the source file and encoding and it's integrity
		try {				
				// digest() resets the shared Digest, so each read hashes only its own file. If
				// hashing fails, HashBytes keeps its previous value.
				Digest.update(InputBuffer,0,InputLength);
				HashBytes=Digest.digest();	
		} catch (Exception e) {
                    System.out.println("An error occurred in calculating the SHA-1 hash.\n\n"+
              		e+"\n");
		}
		//truncate the printed output to first 10 hex char
		InputSHA1Hash=Fmt.hexPrint(HashBytes,2,10);

		//and close the file, now the content selected is now in the Buffer
		try {
			FIS.close();
		} catch (IOException e) {
			System.out.println("FileRead.read: Error on close of input file."+
				"\n\n"+F.getPath()+
				"\n\n"+e.toString()+
				"\nNo further action taken."
			);
		}
		
		InputChars=new char[InputLength];
		for (int k=0; k<InputLength; k++) {			
			// Bytes are signed, so the widening sign-extends. For example, byte 0xC3 (-61) becomes
			// char 0xFFC3. Bytes 0x80–0xFF map to chars 0xFF80–0xFFFF.
			InputChars[k]=(char)InputBuffer[k];
		}		
		Error=false;
			
	}
	/**
	 * returns the size of the Filename file - to be used for checking
	 * to ensure the "write" was successful.
	 * 
	 * @param Filename
	 * @return int The file length in bytes
	 */
	public static int fileExtent(String Filename) {
		File EF=null;
		try {
			EF=new File(Filename);
			FileInputStream EFIS=new FileInputStream(EF);
			// available() on a freshly opened file is taken as its size. A missing file throws
			// FileNotFoundException, which is an IOException, so the method returns 0.
			int extent=EFIS.available();
			EFIS.close();
			return extent;
		} catch (IOException e) {
                    System.out.println("FileRead.fileExtent: Couldn't open "+Filename+".  Returning 0.");
		}
		return 0;
	}
	/**
	 * Fetch any error which occured durring the input of this file.
	 * 
	 * @return boolean indicates error occuring when true and no errors
	 * 		when false<br>
	 */
	public boolean getError() {
		return Error;
	}
	
	/**
	 * Present the hash obtained in the "read".<p>
	 * 
	 * @return String is the hash obtained in a truncated hexadecimal format.
	 * 		Look at the Fmt hash for details.<br>
	 */
	public String getHash() {
		return InputSHA1Hash;
	}
	
	/**
	 * Present the contents of the input buffer as char array.<p>
	 * 
	 * @return char[] is the array containing the contents of the input
	 * 		file just read.<br>
	 */
	public char[] getInputChars() {
		return InputChars;
	}
}
