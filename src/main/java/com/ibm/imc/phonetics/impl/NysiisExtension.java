package com.ibm.imc.phonetics.impl;

import com.ibm.imc.phonetics.PhoneticKeyGenerator;

/**
 * 
 * Implements the Nysiis algorithm by wrapping Nysiis
 * 
 * @see Nysiis
 * 
 */
public class NysiisExtension extends PhoneticKeyGenerator {
	public static final String copyright = 
		"Licensed Materials -- Property of Examplesoft\n" +
		"(c) Copyright Examplesoft 2008, 2014\n" +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Examplesoft.";
	public static final String Copyright = "Examplesoft Confidential (c) Copyright Examplesoft 2006";
	/**
	 * Static, so calling setMaximumKeyLength on any instance changes the key length for every
	 * instance.
	 */
	static Nysiis _nysiis = new Nysiis();

	@Override
	public String createPhoneticKey(String word) {
		return _nysiis.encode(cleanString(word));
	}

	//Note: we do not support the functionality of alternate key,
	//so just return the same as the createPhoneticKey
	@Override
	public String createAlternatePhoneticKey(String word) {
		return _nysiis.encode(cleanString(word));
	}

	/**
	 * Populates up to two keys for a single string.  Either leaves a element of the array null
	 * or fills in a key.  The first element is always the primary.
	 * @param word  The string from which to generate the phonetic keys.
	 * @param keys  The array of keys to be filled in.
	 */
	@Override
	public void createPhoneticKeys( String word, String[] keys) {
		if( keys == null ) {
			return;
		}
		if( keys.length > 0 ) {
			keys[0] = _nysiis.encode(cleanString(word));
			//we do not support the functionality of alternate key,
			//so just return the same as the createPhoneticKey
			if( keys.length > 1 ) {
				keys[1] = _nysiis.encode(cleanString(word));
			}
		}
	}

	/**
	 * Sets the maximum length of generated phonetic keys.
	 * @param maxLength  The maximum length of generated phonetic keys.
	 */
	@Override
	public void setMaximumKeyLength(int maxLength) {
		_nysiis.setMaxLength(maxLength);
	}

	//This extension does not support the alternate phonetic key
	@Override
	public boolean alternateKeySupported() {
		return false;
	}

	private String cleanString(String input) {
		StringBuffer buffer = new StringBuffer(input);
		for(int i = 0; i < buffer.length(); i++) {
			 // Anything above 'z' is dropped, including '{', '|', '}', '~' and every non-ASCII
			 // letter, so "Müller" is encoded as "Mller".
			 if(buffer.charAt(i) > 'z') {
				 // Decrementing i after the delete re-checks the character that slid into this
				 // slot; without it, the second of two adjacent removable characters would be
				 // kept.
				 buffer.deleteCharAt(i--);
			 }
		}
		return buffer.toString();
	}
}
