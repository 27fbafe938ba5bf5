package com.ibm.imc.phonetics;

import com.ibm.imc.phonetics.impl.Constants;
import com.ibm.imc.phonetics.impl.NysiisExtension;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The README's example. Its first argument is an extension element id, either a generator's
 * class name or "nysiis"; each further argument is a name to key.
 */
public class PhoneticKeyExample {
	public static void main(String[] args) {
		// The OSGi container's part: bind a factory service that offers NYSIIS under the id "nysiis".
		Map<String,IPhoneticKeyGenerator> generators = new HashMap<String,IPhoneticKeyGenerator>();
		generators.put("nysiis", new NysiisExtension());
		Map<String,Object> props = new HashMap<String,Object>();
		props.put("service.ranking", Integer.valueOf(1));
		new PhoneticKeyGeneratorServiceListener().bindPhoneticKeyGenerator(() -> generators, props);

		// The caller's part.
		IPhoneticKeyGenerator generator;
		try {
			generator = PhoneticKeyManager.instance().getPhoneticKeyGenerator(Constants.DEFAULT_EXTENSION_ID, args.length > 0 ? args[0] : "");
		} catch (UnableToInstantiateExtension e) {
			System.err.println(e.getMessage());
			System.exit(1);
			return;
		}
		String[] keys = new String[args.length - 1];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = generator.createPhoneticKey(args[i + 1]);
			System.out.println(args[i + 1] + ": " + keys[i]);
		}
		int[] scores = keys.length == 0 ? null : generator.comparePhoneticKeys(keys[0], Arrays.copyOfRange(keys, 1, keys.length));
		for (int i = 0; scores != null && i < scores.length; i++) {
			System.out.println(keys[0] + " against " + keys[i + 1] + ": " + scores[i]);
		}
	}
}
