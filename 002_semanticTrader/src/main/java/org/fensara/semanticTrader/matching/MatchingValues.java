/*
 * Integer matching degrees from 0 to 5; the matchers keep the higher value and average degrees
 * back onto this scale.
 */
package org.fensara.semanticTrader.matching;

/**
 * Used to reprensent different matching degree values.
 */
public final class MatchingValues {
	public static final int EQUIVALENT = 5;
	public static final int SUBSUMES = 4;
	public static final int SUBSUMES_INVERT = 3;
	public static final int HASSAMECLASS = 2;
	public static final int UNCLASSIFIED = 1;
	/**
	 * Zero, so an integer average below one falls to FAIL.
	 */
	public static final int FAIL = 0;

	private MatchingValues() { }
}
