/*
 * A checked exception that adds nothing beyond what Exception declares.
 */
package org.fensara.semanticTrader.util;

public class NullCustomerKeyException extends Exception {

}
