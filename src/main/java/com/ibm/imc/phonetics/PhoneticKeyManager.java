package com.ibm.imc.phonetics;

import com.dwl.base.logging.DWLLoggerManager;
import com.dwl.base.logging.IDWLLogger;
import com.ibm.imc.phonetics.impl.Constants;

import java.util.HashMap;

/**
 * This class is responsible for obtaining phonetic key generator implementations from 
 * OSGi service registry by consulting configured factory services. 
 */
public class PhoneticKeyManager {
	
	
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor 2007, 2014\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	public static final String Copyright = "Example Vendor Confidential (c) Copyright Example Vendor 2006";
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(PhoneticKeyManager.class);
	private static PhoneticKeyManager _instance = null;
	/**
	 * Cache of created generators: extension id to a map from element id to generator. Once a
	 * generator is cached it keeps being returned, even if the service registry later offers
	 * another.
	 */
	private static HashMap _phoneticKeyGenerators = new HashMap();

	/**
	 * Created lazily; synchronized so that concurrent first calls share one instance.
	 */
	public static synchronized PhoneticKeyManager instance() {
		if (_instance == null) {
			_instance = new PhoneticKeyManager();
		}
		return _instance;
	}

	private PhoneticKeyManager() {
	}

	/**
	 * This method returns the PhoneticKeyGenerator object for the default extension ID
	 * and default configuration element ID.
	 * 
	 * @return IPhoneticKeyGenerator
	 */
	public IPhoneticKeyGenerator getPhoneticKeyGenerator() throws UnableToInstantiateExtension {
		return getPhoneticKeyGenerator(Constants.DEFAULT_EXTENSION_ID, Constants.DEFAULT_EXTENSION_ELEMENT_ID);
	}
	/**
	 * This method returns instantiated PhoneticKeyGenerator object. A generator already created for the
	 * given IDs is reused, otherwise a new one is created and cached. Synchronized, as the cache is shared.
	 * 
	 * @param extensionID - String represents extension ID for the PhoneticKeyGenerator object.
	 * @param extensionElementID - String represents configuration element ID for the PhoneticKeyGenerator 
	 *                             object that needs to be instantiated.
	 * @return IPhoneticKeyGenerator
	 */
	public synchronized IPhoneticKeyGenerator getPhoneticKeyGenerator(String extensionID, String extensionElementID)
		throws UnableToInstantiateExtension {
		IPhoneticKeyGenerator generator = null;
		HashMap extensionElements = (HashMap) _phoneticKeyGenerators.get(extensionID);
		if (extensionElements != null) {
			generator = (IPhoneticKeyGenerator) extensionElements.get(extensionElementID);
		}
		if (generator == null) {
			generator = createPhoneticKeyGenerator(extensionID, extensionElementID);
			if (extensionElements == null) {
				extensionElements = new HashMap();
				_phoneticKeyGenerators.put(extensionID, extensionElements);
			}
			// An existing entry is never overwritten; the newly created generator is still
			// returned to this caller.
			if (!extensionElements.containsKey(extensionElementID)) {
				extensionElements.put(extensionElementID, generator);
			}
		}
		return generator;
	}

	/**
	 * This method creates PhoneticKeyGenerator object. Method will first look for a phonetic key generator
	 * registered by factory services for the specified configuration element ID.
	 * If not found, the class named by the configuration element ID is instantiated. 
	 * 
	 * @param extensionID
	 * @param extensionElementID
	 * @return IPhoneticKeyGenerator
	 * @throws UnableToInstantiateExtension
	 */
	public IPhoneticKeyGenerator createPhoneticKeyGenerator(
		String extensionID,
		String extensionElementID)
		throws UnableToInstantiateExtension {
		IPhoneticKeyGenerator generator = null;
		String className = null;
		try {

			// Service-registered generators are looked up by element id alone; extensionID plays
			// no part here.
			generator =
				PhoneticKeyGeneratorServiceListener.getPhoneticKeyGenerator(extensionElementID);
			if(generator != null){
				return generator;
			}else {
			className =  extensionElementID;

			// Otherwise the element id is taken as a fully qualified class name, which needs an
			// accessible no-argument constructor.
			if (className != null && !className.equals(""))
				generator = (IPhoneticKeyGenerator) Class.forName(className).newInstance();
			else
				throw new UnableToInstantiateExtension(new Throwable(Constants.PHONETIC_GENERATOR_NOT_FOUND));
			}
		} catch (Exception e) {	throw new UnableToInstantiateExtension(e); }
		return generator;
	}

}
