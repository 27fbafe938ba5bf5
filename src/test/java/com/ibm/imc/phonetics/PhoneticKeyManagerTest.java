/*
 * Drives the manager and the listener the way callers and the OSGi container do. Caching is
 * checked by object identity: repeated and concurrent requests for the same id pair must return
 * one instance. Ranking is checked by binding factories directly on the listener and looking the
 * id up both on the listener and through the manager.
 */
package com.ibm.imc.phonetics;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.imc.phonetics.impl.Constants;
import com.ibm.imc.phonetics.impl.NysiisExtension;
import com.ibm.imc.phonetics.impl.SoundexExtension;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/**
 * Getting generators from the manager, and registering them through the listener as the OSGi
 * container does. The listener's map and the manager's cache are static, so each test has ids
 * of its own.
 */
public class PhoneticKeyManagerTest {
	private final PhoneticKeyManager manager = PhoneticKeyManager.instance();
	private final PhoneticKeyGeneratorServiceListener listener = new PhoneticKeyGeneratorServiceListener();

	/**
	 * Builds the service properties a factory is bound with; only "service.ranking" is read by
	 * these tests.
	 */
	private static Map<String,Object> ranking(int rank) {
		Map<String,Object> props = new HashMap<String,Object>();
		props.put("service.ranking", Integer.valueOf(rank));
		return props;
	}

	@Test
	public void cachesGeneratorsAndFailsWhenNoneCanBeMade() throws Exception {
		String nysiis = "com.ibm.imc.phonetics.impl.NysiisExtension";
		// Both calls must return the very same object, so the second is served from the cache.
		assertSame(manager.getPhoneticKeyGenerator("cached", nysiis), manager.getPhoneticKeyGenerator("cached", nysiis));
		// The id "cached" already holds a generator from the line above, yet both of these must
		// still fail; so the cache cannot be keyed by extension id alone.
		for (String id : new String[] {"", "com.ibm.imc.phonetics.impl.NoSuchExtension"}) {
			try {
				manager.getPhoneticKeyGenerator("cached", id);
				fail("no generator expected for '" + id + "'");
			} catch (UnableToInstantiateExtension expected) {
			}
		}
	}

	@Test
	public void concurrentCallersShareOneCachedGenerator() throws Exception {
		String soundex = "com.ibm.imc.phonetics.impl.SoundexExtension";
		ExecutorService pool = Executors.newFixedThreadPool(8);
		try {
			for (int round = 0; round < 200; round++) {
				// A fresh id each round makes the eight callers race to fill an empty cache entry.
				String extensionID = "concurrent" + round;
				Callable<IPhoneticKeyGenerator> request = () -> manager.getPhoneticKeyGenerator(extensionID, soundex);
				Future<IPhoneticKeyGenerator> first = pool.submit(request);
				// The pool has eight threads, so the first request and these seven can all run at
				// once; every result must be the first one's instance.
				for (Future<IPhoneticKeyGenerator> other : pool.invokeAll(Collections.nCopies(7, request))) {
					assertSame(first.get(), other.get());
				}
			}
		} finally {
			// Runs even when an assertion fails, so threads do not outlive the test.
			pool.shutdownNow();
		}
	}

	@Test
	public void highestRankingGeneratorServesUntilUnbound() throws Exception {
		IPhoneticKeyGenerator low = new SoundexExtension();
		IPhoneticKeyGenerator high = new NysiisExtension();
		PhoneticKeyGeneratorFactoryService lowFactory = () -> Collections.singletonMap("ranked", low);
		PhoneticKeyGeneratorFactoryService highFactory = () -> Collections.singletonMap("ranked", high);
		listener.bindPhoneticKeyGenerator(lowFactory, ranking(1));
		// Bound after the rank 1 factory under the same id "ranked"; rank 5 must win regardless of
		// order.
		listener.bindPhoneticKeyGenerator(highFactory, ranking(5));
		assertSame(high, PhoneticKeyGeneratorServiceListener.getPhoneticKeyGenerator("ranked"));
		assertSame(high, manager.createPhoneticKeyGenerator(Constants.DEFAULT_EXTENSION_ID, "ranked"));

		// Unbinding takes the same properties used at bind time; the rank 1 generator then serves
		// again.
		listener.unbindPhoneticKeyGenerator(highFactory, ranking(5));
		assertSame(low, PhoneticKeyGeneratorServiceListener.getPhoneticKeyGenerator("ranked"));
		assertSame(low, manager.createPhoneticKeyGenerator(Constants.DEFAULT_EXTENSION_ID, "ranked"));

		listener.unbindPhoneticKeyGenerator(lowFactory, ranking(1));
		assertNull(PhoneticKeyGeneratorServiceListener.getPhoneticKeyGenerator("ranked"));
	}

	@Test
	public void missingRankingRegistersUnderZero() {
		// A factory that offers no generators registers nothing.
		listener.bindPhoneticKeyGenerator(Collections::emptyMap, ranking(1));
		IPhoneticKeyGenerator generator = new NysiisExtension();
		PhoneticKeyGeneratorFactoryService factory = () -> Collections.singletonMap("unranked", generator);
		// Empty properties register under rank 0, which is why the unbind below passes ranking(0)
		// and then finds nothing left.
		listener.bindPhoneticKeyGenerator(factory, new HashMap<String,Object>());
		assertSame(generator, PhoneticKeyGeneratorServiceListener.getPhoneticKeyGenerator("unranked"));
		listener.unbindPhoneticKeyGenerator(factory, ranking(0));
		assertNull(PhoneticKeyGeneratorServiceListener.getPhoneticKeyGenerator("unranked"));
	}
}
