/*
 * Checked exception that PhoneticKeyManager throws when it cannot obtain a generator, wrapping the
 * underlying failure as its cause.
 */
package com.ibm.imc.phonetics;

public class UnableToInstantiateExtension extends Exception {
    public static final String copyright =
        "Licensed Materials -- Property of Example Vendor\n" +
        "(c) Copyright Example Vendor 2007, 2014\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    public static final String Copyright = "Example Vendor Confidential (c) Copyright Example Vendor 2006";

    public UnableToInstantiateExtension() {
        
    }
    
    /**
     * Keeps both a message and the failure that led to it.
     */
    public UnableToInstantiateExtension(String message, Throwable cause) {
        super(message, cause);
        
    }
    
    public UnableToInstantiateExtension(Throwable cause) {
        super(cause);
        
    }
    
}
