package com.ibm.imc.phonetics;

/**
 ********************************************************
 * This interface defines the methods each phonetic key
 * generator must implement.
 ********************************************************
 */

public   interface IPhoneticKeyGenerator {
	/**
	 * Fields declared in an interface are implicitly public, static and final, so every
	 * implementing class inherits these constants.
	 */
	static final String copyright =
    		"Licensed Materials -- Property of Example Vendor\n" +
    		"(c) Copyright Example Vendor 2007, 2014\n" +
    		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	static final String
	Copyright = "Example Vendor Confidential (c) Copyright Example Vendor 2006";
	/**
	 * Generates the phonetic key by using encoding algorithm.
	 * @param str
	 * @return String
	 */
	public abstract String createPhoneticKey(String str);

	/**
	 * Generates the alternate phonetic key by using encoding algorithm.
	 * @param str
	 * @return String
	 */
	public abstract String createAlternatePhoneticKey(String str);


	/**
	 * Unlike the other create methods, this returns nothing; the keys for str are written into the
	 * caller-supplied targetArray.
	 */
	public abstract void createPhoneticKeys(String str, String[] targetArray);

	/**
	 * Compares two phonetic keys and
	 * returns the score (0-100).
	 * @param str1
	 * @param str2
	 * @return int
	 */
	public abstract int comparePhoneticKeys(String str1, String str2);
	/**
	 * Compares a phonetic key with each key of an array and
	 * returns an integer score (value from 0-100) for each of them.
	 * @param sourceStr
	 * @param targetStrArray
	 * @return int
	 */
	public abstract int[] comparePhoneticKeys(String sourceStr, String[] targetStrArray);

	/**
	 * Changes the maximum key length that this phonetic key generator should create.
	 * @param length - the new key length.
	 */
 	public abstract void setMaximumKeyLength(int length);

	/**
	 * Indicates whether the phonetic key generator normally generates an alternate
	 * phonetic key.
	 * @return boolean true if the generator normally creates an alternate key
	 */
 	public abstract boolean alternateKeySupported();
 }
