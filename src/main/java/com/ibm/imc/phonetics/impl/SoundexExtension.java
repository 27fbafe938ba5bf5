package com.ibm.imc.phonetics.impl;

import com.ibm.imc.phonetics.PhoneticKeyGenerator;

import org.apache.commons.codec.language.Soundex;

/**
 * 
 * Implements the SOUNDEX algorithm by wrapping org.apache.commons.codec.language.Soundex
 * 
 * @see org.apache.commons.codec.language.Soundex
 * 
 */
public class SoundexExtension extends PhoneticKeyGenerator {
	public static final String copyright = 
		"Licensed Materials -- Property of Examplesoft\n" +
		"(c) Copyright Examplesoft 2007, 2014\n" +
		"US Government Users Restricted Rights - " +
		"Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Examplesoft.";
	public static final String Copyright = "Examplesoft Confidential (c) Copyright Examplesoft 2006";
	/**
	 * One encoder is shared by every instance, so a maximum key length set through any instance
	 * applies to all of them.
	 */
	static Soundex _soundex = new Soundex();

	@Override
	public String createPhoneticKey(String word) {
		return _soundex.encode(cleanString(word));
	}

	//Note: we do not support the functionality of alternate key,
	//so just return the same as the createPhoneticKey
	@Override
	public String createAlternatePhoneticKey(String word) {
		return _soundex.encode(cleanString(word));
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
		// An empty keys array is left untouched, and a null one already returned above.
		if( keys.length > 0 ) {
			keys[0] = _soundex.encode(cleanString(word));
			//we do not support the functionality of alternate key,
			//so just return the same as the createPhoneticKey
			if( keys.length > 1 ) {
				keys[1] = _soundex.encode(cleanString(word));
			}
		}
	}

	/**
	 * Sets the maximum length of generated phonetic keys.
	 * @param maxLength  The maximum length of generated phonetic keys.
	 */
	@Override
	public void setMaximumKeyLength(int maxLength) {
		_soundex.setMaxLength(maxLength);
	}

	//This extension does not support the alternate phonetic key
	@Override
	public boolean alternateKeySupported() {
		return false;
	}

	private String cleanString(String input) {
		// A null word throws NullPointerException here, before the encoder sees it.
		StringBuffer buffer = new StringBuffer(input);
		for(int i = 0; i < buffer.length(); i++) {
			 if(buffer.charAt(i) > 'z') {
				 // Stepping i back after the delete re-examines the character that shifted into
				 // this position, so runs of removable characters are all dropped.
				 buffer.deleteCharAt(i--);
			 }
		}
		return buffer.toString();
	}
}
