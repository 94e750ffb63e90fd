/*
 * Checked exception with no message or cause, thrown when DataBaseRegistry cannot connect.
 */
package org.fensara.semanticTrader.registry;

public class DBAccessException extends Exception {

}
