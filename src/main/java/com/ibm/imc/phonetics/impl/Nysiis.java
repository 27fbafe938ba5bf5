package com.ibm.imc.phonetics.impl;

import com.ibm.icu.text.Transliterator;

public class Nysiis {
    public static final String copyright =
        "Licensed Materials -- Property of Example Vendor\n" +
        "(c) Copyright Example Vendor 2008, 2014\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private StringBuffer strBuf = null;
    /**
     * Default cutoff; the key is truncated to this many characters. A negative value makes encode
     * throw.
     */
    private int maxLength = 10;

    /**
     * ICU rule text: each rule maps one character to a letter sequence, and only the forward
     * direction is applied.
     */
    private final String rule =
        // latin letter small capital OE
        "\u0276 <> OE;" +
        // latin small letter closed omega
        "\u0277 <> oe;" +
        // latin small letter a with ring above (circle)
        "\u00E5 <> AE;" +
        // latin small letter ae
        "\u00E6 <> ae;" +
        // LATIN SMALL LIGATURE FF
        "\uFB00 <> ff;" +
        // LATIN SMALL LIGATURE FI
        "\uFB01 <> fi;" +
        // LATIN SMALL LIGATURE FL
        "\uFB02 <> fl;" +
        // LATIN SMALL LIGATURE FFI
        "\uFB03 <> ffi;" +
        // LATIN SMALL LIGATURE FFL
        "\uFB04 <> ffl;" +
        // LATIN SMALL LIGATURE LONG S T
        "\uFB05 <> st;" +
        // LATIN SMALL LIGATURE ST
        "\uFB06 <> st;" +
        // LATIN SMALL LETTER SHARP S, German sharp s
        "\u00DF <> SS;" +
        // small letter ij
        "\u0133 <> ij;";


    /**
     * inputStr must not be null, since trim is called on it. Blank input gives an empty key.
     */
    public String encode(String inputStr) {
	    // trim off whitespace before and after the name
	    inputStr = inputStr.trim();

	    Transliterator trans = getTransliterator();

	    //Apply accent filter and ligature rules
	    inputStr = trans.transliterate(inputStr);

    	  StringBuffer nysiisCode = new StringBuffer();
    	  StringBuffer inputName = new StringBuffer();
    	  inputName.append(inputStr);
    	  nysiis(inputName, nysiisCode, getMaxLength());

    	  return nysiisCode.toString();
		}

    private Transliterator getTransliterator() {
       // Built and registered on every call. Registration must precede getInstance because the
       // compound ID below refers to Latin-English by name.
       Transliterator trans = Transliterator.createFromRules("Latin-English", rule, Transliterator.FORWARD);
       Transliterator.registerInstance(trans);
       // Nonspacing marks are stripped after NFD, before the character rules run. A character that
       // decomposes into a base letter plus a mark reaches those rules as the bare letter.
       trans = Transliterator.getInstance(
       	  "NFD;" +
       	  "[:nonspacing mark:]Remove;" +
       	  "NFC;" +
       	  "Latin-English"
       	  );
       return trans;
    }

    public void setMaxLength(int length){
        maxLength = length;
    }

    public int getMaxLength(){
        return maxLength;
    }


    private void nysiis(StringBuffer inputName, StringBuffer nysiisCode, int cutoff){


	boolean change = false;

  	//Step 1) Clean up the name
  	StringBuffer name = new StringBuffer();
  	// step 1 c) uppercase and trim trailing spaces
  	boolean charFlag = false;
  	int len = inputName.length();
  	// Walk backward, uppercasing each character and counting off trailing spaces until the first
  	// non-space; len then excludes them, and 0 means the input was all spaces.
  	for (int i = len - 1; i >= 0; i--) {
   		//Swap out/uppercase variables
   		String s = inputName.substring(i, i+1);
   		s = s.toUpperCase();

  		if (charFlag) {
  			// append to buffer from end
  			name.append(s);
  		}
  		else {
  			if (inputName.charAt(i) == ' ') {
  				// trim off trailing spaces
  				len--;
  			}
  			else {
  				// append to buffer from end
  				charFlag = true;
  				name.append(s);
  			}
  		}
  	}
    // nysiisCode stays empty.
    if (len == 0) {
    	return;
		}

    // reverse the buffer
    name.reverse();

    // step 1 b) eliminate JR and SR if last name is not just that
    if( len > 3) {
      if (name.toString().endsWith("JR") || name.toString().endsWith("SR")) {
      	name.delete(name.length()-2, name.length());
      }
    }

    //Step 2 Transcode the first few characters of the name
    len = name.length();
    // Taken before the front rewrites; step 7 puts it back if the code starts with A.
    char firstChar = name.charAt(0);

   	// KN must be tested before K, or it would become CN.
   	replaceFrontChars(name, "MAC", "MCC");
   	replaceFrontChars(name,"MAK", "MCC");
   	replaceFrontChars(name,"KN", "NN");
   	replaceFrontChars(name,"K", "C");
   	replaceFrontChars(name,"PH", "FF");
   	replaceFrontChars(name,"PF", "FF");
   	replaceFrontChars(name,"SCH", "SSS");
   	replaceFrontChars(name,"WR", "RR");
   	replaceFrontChars(name,"RH", "RR");
   	replaceFrontChars(name,"DG", "GG");

   	// A leading vowel becomes A; step 7 restores the original letter.
   	replaceFrontChars(name,"A", "A");
   	replaceFrontChars(name,"E", "A");
   	replaceFrontChars(name,"I", "A");
   	replaceFrontChars(name,"O", "A");
   	replaceFrontChars(name,"U", "A");


   	// if string length > 1 then ...
   	if (name.length() > 1) {
 	  // A trailing S or Z is dropped, and the ending rules below are then skipped.
 	  if ((name.toString().endsWith("S") || name.toString().endsWith("Z"))) {
 		    name.deleteCharAt(name.length() - 1);
      } else {
    	  //Pick replacements based on English language vowel sounds.
      	  replaceEndChars(name, "EE", "Y");
  		  replaceEndChars(name, "IE", "Y");
  		  replaceEndChars(name, "YE", "Y");
  		  replaceEndChars(name, "DT", "D");
    	  replaceEndChars(name, "RT", "D");
          replaceEndChars(name, "RD", "D");
          replaceEndChars(name, "NT", "N");
          replaceEndChars(name, "ND", "N");
          // replace IX ending with ICK
          replaceEndChars(name, "IX", "ICK");
          // replace EX ending with ECK
          replaceEndChars(name, "EX", "ECK");
          // replace EA ending with Y
          replaceEndChars(name, "EA", "Y");
          // replace IGH ending with Y
          replaceEndChars(name, "IGH", "Y");
          // replace EAU ending with O
          replaceEndChars(name, "EAU", "O");
          // replace AU ending with O
          replaceEndChars(name, "AU", "O");
          // replace AUX ending with O
          replaceEndChars(name, "AUX", "O");
          // replace AUD ending with O
          replaceEndChars(name, "AUD", "O");
          // replace AULT ending with O
          replaceEndChars(name, "AULT", "O");
      }
    }

    //Step 3 Code the body of the name.
    //NYSIIS expects all chars capitalized.

    int cptr = 1;
    // The first character is copied as is, and the loop starts at 1, so it is never recoded. From
    // here until step 6, cptr equals nysiisCode.length().
    nysiisCode.append(name.substring(0, 1));
    int nptr = 1;

  	len = name.length();

  	char cur;
  	// A space at the end stands for no next character and matches none of the rules.
  	char next=' ';
    while (nptr < len ) {
    	// name is updated in place, so name.charAt(nptr) is the current, possibly rewritten, character.
    	cur = name.charAt(nptr);
    	if (nptr + 1 <len) {
    		next = name.charAt(nptr + 1);
    	} else {
    		next = ' ';
    	}

		 // Rewrites go into name itself, and replaceAChar keeps its length, so len stays valid and
		 // later positions see the rewritten letters.
		 switch (cur) {
			 case 'A':
			 case 'E':
			 case 'I':
			 case 'O':
			 case 'U':
			//  A,E,I,O,U --> A except EV --> AF

			 if ((cur == 'E') && (next =='V')) {
			    replaceAChar(name, nptr, 'A');
 		    	replaceAChar(name, nptr+1, 'F');
			 }else{
 		    	replaceAChar(name, nptr,'A');
			 }
			 break;

			 case 'Q':
			//  Q --->G
		     replaceAChar(name, nptr,'G');
			 break;

			 case 'Z':
			//  Z --->S
		     replaceAChar(name, nptr,'S');
			 break;

			 case 'M':
			//  M --->N
		     replaceAChar(name, nptr,'N');
			 break;

			 case 'K':
			// K ---> C  or if followed by N ---> N
		     if (next == 'N') {
		        replaceAChar(name, nptr,'N');
		     } else {
		        replaceAChar(name, nptr,'C');
			 }
			 break;

			 case 'S':
	 	     if (next == 'C' ){
	 			  if (nptr + 2 < name.length() && name.charAt(nptr+2) == 'H'){
	 				  // True when SCH fills the last three positions.
	 				  if (nptr == len-3) {
	 						//SCH at end translates to SSA
		     				replaceAChar(name, nptr +1, 'S');
		     				replaceAChar(name, nptr +2, 'A');
	 				  } else {
	 						//SCH elsewhere translates to SSS
		     				replaceAChar(name, nptr +1, 'S');
		     				replaceAChar(name, nptr +2, 'S');
	 				  }
	 			  }

	 		 } else if (next == 'H') {
	 			 if (nptr == len -2) {
	 				 //SH at end translates to AH
	 				 replaceAChar(name, nptr, 'A');
	 			 } else {
	 				 //SH anywhere else translates to SA
	 				replaceAChar(name, nptr +1, 'A');
	 			 }
	 		 } else if (next == 'T') {
	 			 //	 * ST ---> SS
		     	replaceAChar(name, nptr + 1, 'S');
			 }
			 break;

			 case 'P':
			//  PH ---> FF
		    if (next == 'H') {
		        replaceAChar(name, nptr, 'F');
			    replaceAChar(name, nptr+1, 'F');
			} else if (next == 'S' || next == 'B'){
				//PS or PB --> next
				// copy the next char
				replaceAChar(name, nptr, next);
			}
			break;

			case 'G':
			    //GHT ---> TTT
				  if (next == 'H' ){
					  if (nptr + 2 < name.length() && name.charAt(nptr+2) == 'T'){
					      replaceAChar(name, nptr,'T');
					      replaceAChar(name, nptr+1,'T');
						}
					}
				  break;

			case 'T':
			//* TZ ---> SZ
		     if (next == 'Z') {
		        replaceAChar(name, nptr, 'S');
			 }
			 break;

			case 'D':
			    if (next == 'G' ){
					replaceAChar(name, nptr,'G');
				}
				break;

			case 'W':
			    //* WR ---> RR, W after a vowel ---> previous
				 if (next == 'R' ){
					 replaceAChar(name, nptr,'R');
				 } else {
					// nptr is at least 1 here, so the previous character always exists.
					if (isVowel(name.charAt(nptr - 1))) {
					  replaceAChar(name, nptr, name.charAt(nptr - 1));
					}
				}
			 	break;

			    case 'Y':
				//* Y ---> A unless it is the last character
					 if ( nptr == name.length()-1) {
					   // do nothing
					 } else {
					   replaceAChar(name, nptr,'A');
					 }
					 break;

			    case 'H':
				//* H ---> previous if not a vowel (check both sides)
					 change = false;

					 // At the end next is a space, which is not a vowel, so a final H always takes
					 // the previous letter and is then dropped as a duplicate.
					 if (!isVowel(name.charAt(nptr - 1))) {
					   change= true;
					 }
					 if (!isVowel(next)) {
					   change= true;
					 }
					 if (change) {
					   replaceAChar(name, nptr, name.charAt(nptr - 1));
					 }
					 break;

				// Digits bypass the rules and the duplicate check. The character after a digit is
				// appended as is and skipped over; a digit in last position is itself appended.
				case '0': case '1': case '2': case '3': case '4':
				case '5': case '6': case '7': case '8':
				case '9':
					// a digit copies the following character into the code as is
					if (nptr + 1 < name.length()) {
						nptr++;
						nysiisCode.append(name.charAt(nptr));
						cptr++;				}
					else if (nptr + 1 == name.length()) {
						nysiisCode.append(name.charAt(nptr));
					   nptr++;
					   cptr++;
					   continue;
					}
				  // Continue loop
				  nptr++;
				  continue;
     	 }
         //Only a unique character gets added

    	if (name.charAt(nptr) != nysiisCode.charAt(cptr-1) && name.charAt(nptr) != ' ') {
    		nysiisCode.append(name.charAt(nptr));
    		cptr++;
        }
        //If the character is a space or a duplicate, just skip it.
        nptr++;
    }

     // cptr > 1 in this and the following steps keeps at least one character in the code.
     if ((cptr>1) && (nysiisCode.charAt(cptr-1) =='S')) { // step 6
		   cptr--;
		   nysiisCode.deleteCharAt(cptr);
	 }

     if ((cptr>1) && (nysiisCode.charAt(cptr-2) =='A') && ((nysiisCode.charAt(cptr-1) =='Y'))) {
		   replaceEndChars(nysiisCode, "AY", "Y");
		   cptr--;
	 }

     if ((cptr>1) && (nysiisCode.charAt(cptr-1) =='A')) {
		   cptr--;
		   nysiisCode.deleteCharAt(cptr);
	 }

     //Restore the original first character if the code starts with A or a space
	 if ((nysiisCode.charAt(0) =='A') || (nysiisCode.charAt(0) == ' ')) {
		   replaceAChar(nysiisCode, 0, firstChar); // step 7
     }

    // BRANDT ends as BRAN, well under the default cutoff of 10.
    if (cptr > cutoff) { //cut down to the cutoff length
        nysiisCode.delete(cutoff, cptr);
    }
  }

  private void removeDupChars(){
      if(strBuf.length() < 2){
      	return;
      }
  	  char tempChar = strBuf.charAt(1);
      StringBuffer tempStr= new StringBuffer();
      tempStr.append(tempChar);
        for (int i = 2; i < strBuf.length(); i++){
          if (tempChar !=strBuf.charAt(i)){
            tempStr.append(strBuf.charAt(i));
          }
          tempChar = strBuf.charAt(i);
        }
        strBuf=tempStr;
  }

  /**
   * Deletes strr.length() characters, so strr must be as long as stri for the prefix to be
   * replaced exactly.
   */
  private  void replaceFrontChars(StringBuffer name, String stri, String strr){
	if (name.toString().startsWith(stri)) {
        name.delete(0, strr.length());
        name.insert(0, strr);
      }
  }

  /**
   * Removes the matched length, so the replacement may be shorter or longer than stri.
   */
  private void replaceEndChars(StringBuffer name, String stri, String strr) {
	if (name.toString().endsWith(stri)) {
        name.delete(name.length() - stri.length(), name.length());
        name.append(strr);
      }
  }

  /**
   * Only uppercase A, E, I, O and U count; Y and space do not.
   */
  private boolean isVowel(char ch){
	  if ((ch == 'A' )||(ch == 'I')||(ch == 'E')||(ch == 'O')||(ch == 'U')){
	      return true;
	    }else{
	      return false;
	    }
  }

  /**
   * Replaces one character without changing the length; index must lie within the buffer.
   */
  private void replaceAChar(StringBuffer strBuf, int index, char ch){
      strBuf.deleteCharAt(index);
      strBuf.insert(index, ch);
   }
}
