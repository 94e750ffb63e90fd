/*
 * A Key subtype whose default constructor generates a fresh value through Key().
 */
package org.fensara.semanticTrader.util;

public class ComponentKey extends Key {

}
