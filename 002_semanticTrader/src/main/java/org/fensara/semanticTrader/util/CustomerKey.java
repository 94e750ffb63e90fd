/*
 * A Key subtype that is built only from a given value string.
 */
package org.fensara.semanticTrader.util;

public class CustomerKey extends Key {
	
	public CustomerKey(String value) {

		super(value);
	}
}
