package com.ibm.imc.phonetics;

import java.util.Map;

/**
 ********************************************************
 * A service, offered by another bundle through the OSGi
 * service registry, that supplies phonetic key generators.
 ********************************************************
 */

public interface PhoneticKeyGeneratorFactoryService {
	/**
	 * Returns the generators this service offers, keyed by extension id.
	 * @return Map
	 */
	public abstract Map<String,IPhoneticKeyGenerator> getPhoneticKeyGenerators();
}
