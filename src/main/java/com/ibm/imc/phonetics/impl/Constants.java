package com.ibm.imc.phonetics.impl;

public class Constants {
  
  public static final String copyright =
    "Licensed Materials -- Property of Example Vendor\n" +
    "(c) Copyright Example Vendor 2007, 2014\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
	public static final String
	Copyright = "Example Vendor Confidential (c) Copyright Example Vendor 2006";
	
	public static String EXTENSIONPOINT_NAMESPACE = "com.ibm.imc.phonetics";
	public static String EXTENSIONPOINT_NAME = "PhoneticKeyGenerator";
	public static String CONFIGURATIONELEMENT_NAME = "PhoneticKeyGeneratorDescription";
	public static String ATTRIBUTE_ID = "id";
	public static String ATTRIBUTE_CLASS = "class";
	public static String DEFAULT_EXTENSION_ID = "com.ibm.imc.phonetics.PhoneticKeyProviders";
	public static String DEFAULT_EXTENSION_ELEMENT_ID = "com.ibm.imc.phonetics.impl.SoundexExtension";
	public static String PHONETIC_KEY_GENERATOR_INTERFACE = "com.ibm.imc.phonetics.IPhoneticKeyGenerator";
	public static String TRUE = "true";	
	public static String FALSE = "false";
	
	public static int MAXIMUM_LENGTH_DIFFERENCE = 4; //Largest allowed difference in key length for a match.
	public static int MINIMUM_PREFIX_LENGTH = 1; //Length at the front of the string that has to be exact.
	/**
	 * Scores range from RESULT_NOMATCH to RESULT_FULLMATCH, since the score scales the matched
	 * fraction of the longer key by RESULT_FULLMATCH.
	 */
	public static int RESULT_NOMATCH = 0;
	public static int RESULT_FULLMATCH = 100;
	public static String PHONETIC_GENERATOR_NOT_FOUND = "Phonetic key generator could not be found in property file.";


}
