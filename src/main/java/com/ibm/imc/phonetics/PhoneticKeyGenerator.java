/*
 * Scores how alike two phonetic keys are on a 0 to 100 scale, for subclasses that supply the key
 * creation themselves. Both public compare methods go through the private score, which rejects
 * null or empty keys, keys whose lengths differ too much and keys without an exact shared opening,
 * then counts in-order matches of the shorter key inside the longer one.
 */
package com.ibm.imc.phonetics;

import com.ibm.imc.phonetics.impl.Constants;

/**
 * Base class for a PhoneticKeyGenerator that provides the comparison of phonetic keys.
 */
public abstract class PhoneticKeyGenerator implements IPhoneticKeyGenerator {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	public static final String Copyright = "Example Vendor Confidential (c) Copyright Example Vendor 2006";
  
  public  PhoneticKeyGenerator(){
    super();
  }
  public int comparePhoneticKeys(String str1, String str2){
  	return score(str1,str2);

  }

  /**
   * Returns null rather than an empty array when no targets are given; a null target scores as no
   * match in its own slot.
   */
  public int[] comparePhoneticKeys(String sourceStr, String[] targetStrArray){
  	int [] result = null;
  	if(targetStrArray == null || targetStrArray.length == 0)
			return null;
		else
  	  result = new int[targetStrArray.length];

  	for(int i =0; i<targetStrArray.length; i++){
    	result[i] = score (sourceStr, targetStrArray[i]);
	  }
    return result;
  }

  private int score(String sourceStr, String targetStr){
  	if (sourceStr == null || targetStr == null)
  		return Constants.RESULT_NOMATCH;
  	String longerString = null;
  	String shorterString = null;

  	if (sourceStr.length() > targetStr.length()){
  	    longerString = sourceStr;
  	    shorterString = targetStr;
  	} else {
  	    longerString = targetStr;
  	    shorterString = sourceStr;
  	}

  	int longerStringLength = longerString.length();
  	int shorterStringLength = shorterString.length();

  	if (shorterStringLength == 0)
  	    return Constants.RESULT_NOMATCH;

  	if (longerStringLength - shorterStringLength > Constants.MAXIMUM_LENGTH_DIFFERENCE)
  	  	return Constants.RESULT_NOMATCH;

    int prefixLength = 0;
    int i;
    for (i = 0; i < shorterStringLength; i++) {
        if (shorterString.charAt(i) == longerString.charAt(i) ) {
            prefixLength++;
        } else
            break;
    }

    // When the shorter key is below the minimum prefix length, all of it must match as a prefix;
    // otherwise the shared prefix only has to reach the minimum.
    if (shorterStringLength < Constants.MINIMUM_PREFIX_LENGTH) {
    	if (prefixLength < shorterStringLength)
    		return Constants.RESULT_NOMATCH;
    } else if (prefixLength < Constants.MINIMUM_PREFIX_LENGTH) {
  	    return Constants.RESULT_NOMATCH;
  	}

    // The prefix can equal the longer length only when the two keys are identical.
    if (prefixLength == longerStringLength)
       return Constants.RESULT_FULLMATCH;

    boolean searchDone = false;

    int matches = prefixLength;
    int rightMostTargetMatch = prefixLength; //position after the farthest right matching character in the target.
    int shorterProgress = prefixLength;
    // Each remaining character of the shorter key is searched for in the longer key from just past
    // the last match, so matches stay in order; a character not found is skipped without moving
    // that position.
    while (shorterProgress < shorterStringLength) {
       if (rightMostTargetMatch == longerStringLength)
          break;
       int longerProgress = rightMostTargetMatch;
       searchDone = false;

       while (!searchDone) {
           if (shorterString.charAt(shorterProgress) == longerString.charAt(longerProgress)) {
               searchDone = true;
               matches++;
               rightMostTargetMatch = (longerProgress+1);
           } else {
               //scooting down the target
               longerProgress++;
               if (longerProgress == longerStringLength) {
                 searchDone = true;
               }
            }
        }
        shorterProgress++;
    }

    // Example: ABCD against ABXCD gives prefix 2, then C at 3 and D at 4, so 100 * 4 / 5 = 80;
    // integer division truncates.
    return Constants.RESULT_FULLMATCH * matches / longerStringLength;
  }

}
