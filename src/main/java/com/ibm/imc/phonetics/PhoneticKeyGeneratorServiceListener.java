package com.ibm.imc.phonetics;

import com.dwl.base.logging.DWLLoggerManager;
import com.dwl.base.logging.IDWLLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * This class is used to store phonetic key generators retrieved from OSGi service registry. 
 * 
 * This class acts as a service listener for the phoneticKeyGenerator service component.
 */
public class PhoneticKeyGeneratorServiceListener {
	
	
	public static final String copyright =
		"Licensed Materials -- Property of Example Vendor\n" +
		"(c) Copyright Example Vendor 2013, 2014\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final IDWLLogger logger = DWLLoggerManager.getLogger(PhoneticKeyGeneratorServiceListener.class);

	/**
	 * Static, so it is shared by every listener instance. It maps extension id to ranking to
	 * generator. Only TreeMaps are stored, which keeps the highest ranking as the last entry.
	 * The lookup, bind and unbind all hold the class's lock while they use it.
	 */
	private static Map <String,SortedMap <Integer,IPhoneticKeyGenerator>> keyGeneratorsMap = new HashMap <String,SortedMap <Integer,IPhoneticKeyGenerator>>();
	
	/**
	 * Returns the phonetic key generator that has the highest ranking for the specified extension id.
	 * Returns null if no such generator is found.
	 * @param phoneticExtension
	 * @return the generator with the highest ranking, or null
	 */
	public static synchronized IPhoneticKeyGenerator getPhoneticKeyGenerator (String phoneticExtension) {
		// The cast to TreeMap is needed for lastEntry and holds because bindPhoneticKeyGenerator
		// only stores TreeMaps.
		TreeMap<Integer, IPhoneticKeyGenerator> map =  (TreeMap) keyGeneratorsMap.get(phoneticExtension);
		if (map != null) {
			Map.Entry<Integer, IPhoneticKeyGenerator> e = map.lastEntry();
			if (e!= null) {
				return e.getValue();
			}
			else {
				return null;
			}
		}
		else {
			return null;
		}
	}
	
	/**
	* Registers the phonetic key generators of the bound factory service under its service ranking.
	* 
	* @param generatorFactory
	*/
	
	public void bindPhoneticKeyGenerator(PhoneticKeyGeneratorFactoryService generatorFactory, Map props){
		synchronized (PhoneticKeyGeneratorServiceListener.class) {
		if(generatorFactory!=null){
				if(logger.isInfoEnabled()){
					logger.info("PhoneticKeyGeneratorServiceListener.bindPhoneticKeyGenerator: " + generatorFactory);
					logger.info("Properties: " + props);}
				// A service without service.ranking is registered under ranking 0.
				Integer ranking = (Integer)props.get("service.ranking");
				int rank = (ranking == null) ? 0 : ranking.intValue();
				Map<String,IPhoneticKeyGenerator> generators = generatorFactory.getPhoneticKeyGenerators();
				// A factory that offers no generators is logged and nothing is registered.
				if(generators.isEmpty()){
					logger.warn("PhoneticKeyGenerator " + generatorFactory + " map is mandatory.");
					return;
				}
				Set <Map.Entry<String,IPhoneticKeyGenerator>>generatorSet = generators.entrySet();
				for (Map.Entry<String,IPhoneticKeyGenerator> e : generatorSet) {
					String phoneticExtension = e.getKey();
					if (!keyGeneratorsMap.containsKey(phoneticExtension)){
						keyGeneratorsMap.put(phoneticExtension, new TreeMap<Integer, IPhoneticKeyGenerator>());
					}
					SortedMap <Integer, IPhoneticKeyGenerator> generatorMap = keyGeneratorsMap.get(phoneticExtension);
					// A second generator with the same ranking for the same extension replaces the
					// first.
					generatorMap.put(rank, e.getValue());
				}					
			}

		}
	}
	
	/**
	* Removes the phonetic key generators of the unbound factory service registered under its service ranking.
	* 
	* @param generatorFactory
	*/
	public void unbindPhoneticKeyGenerator(PhoneticKeyGeneratorFactoryService generatorFactory, Map props){
		synchronized (PhoneticKeyGeneratorServiceListener.class) {
		if(generatorFactory!=null){
			if(logger.isInfoEnabled()){
				logger.info("PhoneticKeyGeneratorServiceListener.unbindPhoneticKeyGenerator: " + generatorFactory);
				logger.info(props);
				}
			// Same ranking rule as binding, so the removal targets the entry that was added.
			Integer ranking = (Integer)props.get("service.ranking");
			int rank = (ranking == null) ? 0 : ranking.intValue();
			Map<String,IPhoneticKeyGenerator> generators = generatorFactory.getPhoneticKeyGenerators();
			if(generators.isEmpty()){
				logger.warn("PhoneticKeyGenerator " + generatorFactory + " map is mandatory.");
				return;
			}
			Set <Map.Entry<String,IPhoneticKeyGenerator>>generatorSet = generators.entrySet();
			for (Map.Entry<String,IPhoneticKeyGenerator> e : generatorSet) {
				String phoneticExtension = e.getKey();
				SortedMap <Integer, IPhoneticKeyGenerator> generatorMap = keyGeneratorsMap.get(phoneticExtension);
				if (generatorMap != null) {
					// Removal is by ranking only, so it also removes a generator bound by another
					// factory under the same ranking.
					generatorMap.remove(Integer.valueOf(rank));
					if (generatorMap.size() == 0) {
						// Drop the empty entry so lookups for this extension return null again.
						keyGeneratorsMap.remove(phoneticExtension);

					}
				}

			}

			
				 
		}
		}
	}
}
