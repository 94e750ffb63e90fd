package org.fensara.semanticTrader.util;

import java.security.SecureRandom;

/**
 * This class is used to handle keys.
 */

public class Key {
	
	/**
	 * Of the form "<counter>:<32 hex digits>", for example "3:9f…".
	 */
	private String value;
	/**
	 * Not synchronised, so concurrent constructions can read the same counter value; the random
	 * token still tells the values apart.
	 */
	private static long nbKeys = 1;
	private static final SecureRandom RANDOM = new SecureRandom();
	
	public Key() {
		
		value = Long.toString(nbKeys++) + ":" + randomToken();
	}
	
	private static String randomToken() {
		
		// 16 random bytes, written as 32 lowercase hex characters.
		byte[] bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
	
	/**
	 * Stores the value as given, without checking it.
	 */
	public Key(String theKeyValue) {
		
		this.value = theKeyValue;
	}
	
	/**
	 * This function allows to generate a new key.
	 * 
	 * @return the value of the new key.
	 */
	public static final String newKey() {
		
		return new Key().getValue();
	}
	
	public final String getValue() {
		return value;
	}
}
