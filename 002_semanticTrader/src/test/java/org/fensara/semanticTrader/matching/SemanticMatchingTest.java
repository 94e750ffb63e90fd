/*
 * Checks the degree SemanticMatching.match returns for two concepts, each named with the ontology
 * it is looked up in. An equivalent class, a subclass in either direction, HASSAMECLASS, FAIL and
 * a concept the ontology lacks give five different results; UNCLASSIFIED, not FAIL, marks the
 * unknown one.
 */
package org.fensara.semanticTrader.matching;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SemanticMatchingTest {
	private static final String SHOP = "file:src/test/resources/shop.owl";
	private static final String MARKET = "file:src/test/resources/market.owl";

	@Test
	public void degreesWithinOneOntology() {
		assertEquals(MatchingValues.EQUIVALENT, SemanticMatching.match("Bill", SHOP, "Invoice", SHOP));
		assertEquals(MatchingValues.SUBSUMES, SemanticMatching.match("Order", SHOP, "PurchaseOrder", SHOP));
		assertEquals(MatchingValues.SUBSUMES_INVERT, SemanticMatching.match("PurchaseOrder", SHOP, "Order", SHOP));
		assertEquals(MatchingValues.HASSAMECLASS, SemanticMatching.match("CardPayment", SHOP, "CashPayment", SHOP));
		assertEquals(MatchingValues.FAIL, SemanticMatching.match("Order", SHOP, "Invoice", SHOP));
		assertEquals(MatchingValues.UNCLASSIFIED, SemanticMatching.match("Order", SHOP, "Unknown", SHOP));
	}

	@Test
	public void eachConceptIsLookedUpInItsOwnOntology() {
		assertEquals(MatchingValues.EQUIVALENT, SemanticMatching.match("Order", SHOP, "Order", MARKET));
		assertEquals(MatchingValues.FAIL, SemanticMatching.match("Order", SHOP, "Offer", MARKET));
		// Invoice looked up in the market ontology gives UNCLASSIFIED, although shop defines
		// Invoice, because each concept is looked up only in its own ontology.
		assertEquals(MatchingValues.UNCLASSIFIED, SemanticMatching.match("Invoice", MARKET, "Order", SHOP));
	}
}
