package com.ibm.imc.phonetics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.imc.phonetics.impl.Constants;
import com.ibm.imc.phonetics.impl.Nysiis;
import com.ibm.imc.phonetics.impl.SoundexExtension;

import org.junit.Test;

/**
 * Keys and scores of the generators, got from the manager as a caller gets them.
 */
public class PhoneticKeyGeneratorTest {

	@Test
	public void soundexIsTheDefaultGenerator() throws Exception {
		IPhoneticKeyGenerator soundex = PhoneticKeyManager.instance().getPhoneticKeyGenerator();
		assertTrue(soundex instanceof SoundexExtension);
		assertEquals("R163", soundex.createPhoneticKey("Robert"));
		assertEquals("R163", soundex.createPhoneticKey("Rupert"));
		String[] keys = new String[2];
		soundex.createPhoneticKeys("Robert", keys);
		assertArrayEquals(new String[] {"R163", "R163"}, keys);
		soundex.createPhoneticKeys("Robert", new String[0]);
		// Characters above 'z' are dropped before encoding.
		assertEquals("M460", soundex.createPhoneticKey("M\u00fcller"));
		assertFalse(soundex.alternateKeySupported());
	}

	@Test
	public void nysiisByClassName() throws Exception {
		IPhoneticKeyGenerator nysiis = PhoneticKeyManager.instance().getPhoneticKeyGenerator(
			Constants.DEFAULT_EXTENSION_ID, "com.ibm.imc.phonetics.impl.NysiisExtension");
		assertEquals("BRAN", nysiis.createPhoneticKey("Brandt"));
		assertEquals("NAT", nysiis.createPhoneticKey("Knight"));
		assertEquals("SNAD", nysiis.createPhoneticKey("Schmidt"));
		assertEquals("JANSAN", nysiis.createPhoneticKey("Johnson Jr"));
		assertEquals("", nysiis.createPhoneticKey("   "));
		// A digit copies the next character as is; a digit in last position is kept.
		assertEquals("AB", nysiis.createPhoneticKey("A1B"));
		assertEquals("AB1", nysiis.createPhoneticKey("AB1"));
		nysiis.setMaximumKeyLength(3);
		try {
			assertEquals("RAB", nysiis.createPhoneticKey("Robertson"));
		} finally {
			nysiis.setMaximumKeyLength(10);
		}
	}

	@Test
	public void nysiisTransliteratesBeforeEncoding() {
		// Accents are stripped, and the ligature rules spell out characters such as ae. (Sharp s
		// proves nothing here: toUpperCase alone already makes it SS.)
		assertEquals("MALAR", new Nysiis().encode("M\u00fcller"));
		assertEquals("CASAR", new Nysiis().encode("C\u00e6sar"));
	}

	@Test
	public void comparesKeys() throws Exception {
		IPhoneticKeyGenerator generator = PhoneticKeyManager.instance().getPhoneticKeyGenerator();
		assertEquals(75, generator.comparePhoneticKeys("ABCD", "ABXD"));
		assertEquals(100, generator.comparePhoneticKeys("ABCD", "ABCD"));
		assertEquals(0, generator.comparePhoneticKeys("ABCD", "XBCD"));
		// A length gap of 4 is still compared; one of 5 is not.
		assertEquals(42, generator.comparePhoneticKeys("ABC", "ABCDEFG"));
		assertEquals(0, generator.comparePhoneticKeys("ABC", "ABCDEFGH"));
		assertArrayEquals(new int[] {75, 0}, generator.comparePhoneticKeys("ABCD", new String[] {"ABXD", null}));
		assertNull(generator.comparePhoneticKeys("ABCD", (String[]) null));
		assertNull(generator.comparePhoneticKeys("ABCD", new String[0]));
	}
}
