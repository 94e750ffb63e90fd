/*
 * Checks Parser's conversions between files, XML strings and the model, using the desk composite.
 * A round trip through XML keeps names, semantic annotations, implementations, references and
 * wires. Component XML, a written file and CompInfoXML come back likewise.
 * CompositeUtil.isAbstract tells the request apart from the desk.
 */
package org.fensara.semanticTrader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.Composite;
import org.fensara.semanticTrader.matching.GetSemanticInfo;
import org.junit.Test;

public class ParserTest {
	private static final String DESK = "src/test/resources/order-concrete.composite";

	@Test
	public void compositeComesBackFromItsXml() {
		Composite back = Parser.xmlToComposite(Parser.compositeToXML(Parser.parseCompositeFromUrl(DESK)));
		assertEquals("OrderDesk", back.getName());
		assertEquals("OrderService", back.getService().get(0).getName());
		// Reading the concept and ontology back through GetSemanticInfo shows the annotation
		// attributes survive compositeToXML and xmlToComposite.
		assertEquals("Order", new GetSemanticInfo(back.getService().get(0)).getConceptName());
		assertEquals("file:src/test/resources/shop.owl", new GetSemanticInfo(back.getService().get(0)).getOntologyURI());
		assertEquals("Billing", back.getReference().get(0).getName());
		assertEquals(2, back.getComponent().size());
		assertEquals("Cashier", back.getComponent().get(1).getName());
		assertEquals("Invoice", new GetSemanticInfo(back.getComponent().get(1)).getConceptName());
		assertNotNull(back.getComponent().get(0).getImplementation());
		assertNotNull(back.getComponent().get(1).getImplementation());
		assertEquals("OrderService", back.getComponent().get(0).getService().get(0).getName());
		assertEquals(1, back.getWire().size());
	}

	@Test
	public void abstractWhenAComponentHasNoImplementation() {
		// The request is abstract, while the desk, whose two components both have an
		// implementation, is not.
		assertTrue(CompositeUtil.isAbstract(Parser.parseCompositeFromUrl("src/test/resources/order-abstract.composite")));
		assertFalse(CompositeUtil.isAbstract(Parser.parseCompositeFromUrl(DESK)));
	}

	@Test
	public void componentXmlHoldsThatComponentAlone() {
		Component cashier = Parser.parseCompositeFromUrl(DESK).getComponent().get(1);
		Component back = Parser.xmlToComponent(Parser.componentToXML(cashier));
		assertEquals("Cashier", back.getName());
		// The component comes back inside a new composite holding only it, not the desk's two
		// components.
		assertEquals(1, ((Composite) back.eContainer()).getComponent().size());
	}

	@Test
	public void writtenCompositeParsesFromItsUrl() throws Exception {
		File file = File.createTempFile("written", ".composite");
		Parser.writeComposite(Parser.parseCompositeFromUrl(DESK), file.getPath());
		assertEquals("OrderDesk", Parser.parseCompositeFromUrl(file.toURI().toString()).getName());
		// A URL naming no file gives null rather than an exception.
		assertNull(Parser.parseCompositeFromUrl("file:/no/such.composite"));
		file.delete();
	}

	@Test
	public void compInfoConvertsToXmlAndBack() {
		Composite desk = Parser.parseCompositeFromUrl(DESK);
		CompInfoXML xml = new CompInfoXML(new CompInfo(CompKind.CONCRETE_COMPOSITE, "OrderDesk", desk, "provider"));
		CompInfo back = xml.toCompInfo();
		assertEquals("OrderDesk", ((Composite) back.getComp()).getName());
		assertEquals("provider", back.getProviderId());
		// asList turns null into an empty list.
		assertTrue(CompInfo.asList(null).isEmpty());
	}
}
