/*
 * A CustomerKey subtype that is likewise built only from a given value string.
 */
package org.fensara.semanticTrader.util;

public class ProviderKey extends CustomerKey {
	
	public ProviderKey(String value) {

		super(value);
	}
}
