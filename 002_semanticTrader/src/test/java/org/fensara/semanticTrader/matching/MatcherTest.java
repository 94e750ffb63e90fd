/*
 * Checks Matcher on three parsed composites. The annotated request fully matches the shop
 * composite. The list rules give FAIL for a shorter requested list, for unannotated elements with
 * differing names, and for an annotation on one side only.
 */
package org.fensara.semanticTrader.matching;

import static org.junit.Assert.assertEquals;

import org.eclipse.stp.sca.Composite;
import org.fensara.semanticTrader.util.Parser;
import org.junit.Test;

public class MatcherTest {
	private final Matcher matcher = new Matcher();
	private final Composite request = Parser.parseCompositeFromUrl("src/test/resources/order-abstract.composite");
	private final Composite shop = Parser.parseCompositeFromUrl("src/test/resources/order-shop.composite");
	private final Composite desk = Parser.parseCompositeFromUrl("src/test/resources/order-concrete.composite");

	@Test
	public void annotatedCompositesMatchFully() {
		assertEquals(MatchingValues.EQUIVALENT, matcher.match(request, shop));
	}

	@Test
	public void listRules() {
		// fewer requested than advertised elements
		assertEquals(MatchingValues.FAIL, matcher.match(shop.getComponent(), request.getComponent()));
		// unannotated elements match by name
		assertEquals(MatchingValues.EQUIVALENT,
				matcher.match(request.getComponent().get(0).getService(), shop.getComponent().get(0).getService()));
		// The same requested services fail against the desk's second component, so matching one
		// component's services says nothing about another's.
		assertEquals(MatchingValues.FAIL,
				matcher.match(request.getComponent().get(0).getService(), desk.getComponent().get(1).getService()));
		// an element annotated on one side only
		assertEquals(MatchingValues.FAIL, matcher.match(request.getService(), shop.getComponent().get(0).getService()));
	}
}
