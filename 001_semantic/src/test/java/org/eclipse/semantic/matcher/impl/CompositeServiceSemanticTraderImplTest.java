/*
 * Checks the plug-in's matcher against composite files under src/test/resources/shop. The matcher
 * is built from four candidate URIs, one of them the request itself, yet the request is never
 * expected among the matches. Results are compared as sets, so their order does not count.
 */
package org.eclipse.semantic.matcher.impl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class CompositeServiceSemanticTraderImplTest {
	private static final String ONTOLOGY = "file:../002_semanticTrader/src/test/resources/shop.owl";
	private static final URI REQUEST = composite("request.composite");
	private static final Set<URI> ORDER_COMPOSITES = new HashSet<URI>(Arrays.asList(
			composite("orders/counter.composite"), composite("orders/nested/desk.composite")));

	private final CompositeServiceSemanticTraderImpl matcher = new CompositeServiceSemanticTraderImpl(Arrays.asList(
			composite("orders/counter.composite"), composite("orders/nested/desk.composite"),
			composite("billing.composite"), REQUEST));

	private static URI composite(String path) {
		return new File("src/test/resources/shop", path).toURI();
	}

	/**
	 * Counts the temp-folder files whose names start with "abstract"; an equal count before and
	 * after a concept query shows the generated abstract composite was removed.
	 */
	private static int temporaryComposites() {
		return new File(System.getProperty("java.io.tmpdir")).list((dir, name) -> name.startsWith("abstract")).length;
	}

	@Test
	public void matchingConcreteCompositesComeBackAsTheirFiles() throws Exception {
		assertEquals(ORDER_COMPOSITES, new HashSet<URI>(matcher.findMatchingComposites(REQUEST)));
	}

	@Test
	public void generatedAbstractCompositeIsMatchedThenDeleted() throws Exception {
		int before = temporaryComposites();
		assertEquals(ORDER_COMPOSITES, new HashSet<URI>(matcher.findMatchingComposites(ONTOLOGY, "Order")));
		assertEquals(before, temporaryComposites());
		assertEquals(Arrays.asList(composite("billing.composite")), matcher.findMatchingComposites(ONTOLOGY, "Bill"));
	}
}
