/*
 * Exercises SemanticTrader against the database registry named in resources/registry.properties.
 * It covers user management under the admin key, publishing and deleting under a provider's own
 * key, and semantic search. openRegistry sets the trader and admin key once for all tests. RUN is
 * appended to the user ids, so repeated runs on one database don't collide. The registry reports
 * refusals as empty strings, arrays holding "", null keys or false.
 */
package org.fensara.semanticTrader.trader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.Composite;
import org.fensara.semanticTrader.registry.DataBaseRegistry;
import org.fensara.semanticTrader.registry.Registry;
import org.fensara.semanticTrader.semanticTrader.SemanticTrader;
import org.fensara.semanticTrader.util.CInfo;
import org.fensara.semanticTrader.util.CompInfoXML;
import org.fensara.semanticTrader.util.CompKind;
import org.fensara.semanticTrader.util.Customer;
import org.fensara.semanticTrader.util.CustomerKey;
import org.fensara.semanticTrader.util.NullCustomerKeyException;
import org.fensara.semanticTrader.util.Parser;
import org.fensara.semanticTrader.util.Provider;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs against the registry of resources/registry.properties; each run uses user ids of its own.
 */
public class TraderTest {
	private static final String RUN = Long.toString(System.nanoTime());
	private static final String REQUEST = "src/test/resources/order-abstract.composite";
	private static final String SHOP = "src/test/resources/order-shop.composite";
	private static final String DESK = "src/test/resources/order-concrete.composite";
	private static SemanticTrader trader;
	private static String adminKey;

	@BeforeClass
	public static void openRegistry() {
		trader = new SemanticTrader();
		adminKey = Registry.getAdminKey();
	}

	/**
	 * The key saveUser returns is stored on the Provider, because publishing calls take the whole
	 * object.
	 */
	private static Provider provider(String name) {
		Provider provider = new Provider(name + RUN);
		provider.setKey(trader.saveUser(provider, adminKey));
		return provider;
	}

	private static List<String> names(List<? extends CInfo> infos) {
		List<String> names = new ArrayList<String>();
		for (CInfo info : infos) {
			names.add(info.getName());
		}
		return names;
	}

	@Test
	public void registryKeepsItsAdminKeyAcrossRestarts() throws Exception {
		// Building a second DataBaseRegistry from the same properties stands for a restart:
		// Registry.getAdminKey must still give the key read at the start.
		assertTrue(trader.getRegistry() instanceof DataBaseRegistry);
		assertFalse(adminKey.isEmpty());
		Properties properties = new Properties();
		properties.load(new FileInputStream("resources/registry.properties"));
		new DataBaseRegistry(properties.getProperty("DRIVER_CLASS"), properties.getProperty("CONNECTION_PATH"),
				properties.getProperty("USER"), properties.getProperty("PASSWORD"));
		assertEquals(adminKey, Registry.getAdminKey());
	}

	@Test
	public void usersNeedTheAdminKey() {
		String id = "customer" + RUN;
		// A wrong admin key gives "" and throws nothing. Saving the same id again returns the same
		// key.
		assertEquals("", trader.saveUser(new Customer(id), "wrong"));
		String key = trader.saveUser(new Customer(id), adminKey);
		assertEquals(key, trader.saveUser(new Customer(id), adminKey));
		assertEquals(key, trader.getUserKey(id, adminKey));
		assertEquals("", trader.getUserKey(id, "wrong"));
		assertEquals(id, trader.getRegistry().getUserId(key, adminKey));
		assertTrue(trader.getRegistry().isCustomer(id, key));
		assertFalse(trader.getRegistry().isProvider(id, key));
		assertTrue(Arrays.asList(trader.getCustomersId(key)).contains(id));
		Provider provider = provider("provider");
		// A customer's key is enough to ask about providers. An invalid or empty key gives an
		// array holding one empty string.
		assertTrue(trader.getRegistry().isProvider(provider.getId(), key));
		assertTrue(Arrays.asList(trader.getProvidersId(key)).contains(provider.getId()));
		assertEquals(Arrays.asList(""), Arrays.asList(trader.getProvidersId("wrong")));
		assertEquals(Arrays.asList(""), Arrays.asList(trader.getCustomersId("")));
		assertFalse(trader.deleteUser(id, "wrong"));
		assertTrue(trader.deleteUser(id, adminKey));
		assertEquals("", trader.getUserKey(id, adminKey));
	}

	@Test
	public void onlyAProviderPublishesAndUnderItsOwnId() {
		Provider provider = provider("publisher");
		String customerKey = trader.saveUser(new Customer("reader" + RUN), adminKey);
		// Publishing returns null for a customer posing as a Provider and for one provider's id
		// paired with another's key.
		assertNull(trader.saveComposite(SHOP, new Provider("reader" + RUN, customerKey)));
		assertNull(trader.saveComposite(SHOP, new Provider(provider("other").getId(), provider.getKey())));

		String abstractKey = trader.saveComposite(REQUEST, provider);
		String concreteKey = trader.saveComposite(SHOP, provider);
		assertNull(trader.saveComposite(SHOP, provider));
		assertEquals(CompKind.ABSTRACT_COMPOSITE, trader.findAbstractCompositeWithKey(abstractKey, customerKey).getKind());
		assertEquals("OrderShop", trader.findConcreteCompositeWithKey(concreteKey, customerKey).getName());
		// System.out is swapped for a buffer so the test can check the customer key is never
		// printed. The finally block restores it even if the assertion fails.
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log));
		try {
			assertEquals(Arrays.asList("OrderRequest"), names(trader.findAbstractCompositesOfProvider(provider.getId(), customerKey)));
		} finally {
			System.setOut(out);
		}
		assertFalse(log.toString().contains(customerKey));
		assertEquals(Arrays.asList("OrderShop"), names(trader.findConcreteCompositesOfProvider(provider.getId(), customerKey)));
		assertTrue(trader.findConcreteComposites("unknown key").isEmpty());

		// a composite of two components is no component
		assertNull(trader.saveComponent(SHOP, provider));
		// keys.get(1) is taken as the desk's second component, Cashier.
		List<String> keys = trader.saveComponents(Parser.parseCompositeFromUrl(DESK), provider);
		Component cashier = (Component) trader.findComponentWithKey(keys.get(1), customerKey).getComp();
		assertEquals("Cashier", cashier.getName());
		assertEquals(Arrays.asList("Cashier"), names(trader.findComponentsOfProviderWithName("Cashier", provider.getId(), customerKey)));
		String[] shopKeys = trader.getRegistry().saveComponents(new CompInfoXML(CompKind.CONCRETE_COMPOSITE, "OrderShop",
				provider.getId(), Parser.compositeToXML(Parser.parseCompositeFromUrl(SHOP))), provider.getKey());
		assertEquals("Stock", trader.findComponentWithKey(shopKeys[1], customerKey).getName());

		Provider other = provider("intruder");
		// A delete with another provider's key leaves the composite in place, as the count of one
		// below shows.
		trader.deleteConcreteComposite(concreteKey, other.getKey());
		assertEquals(1, trader.findConcreteCompositesOfProvider(provider.getId(), customerKey).size());
		assertTrue(trader.deleteConcreteComposite(concreteKey, provider.getKey()));
		assertTrue(trader.deleteAbstractComposite(abstractKey, provider.getKey()));
		assertTrue(trader.deleteComponent(keys.get(1), provider.getKey()));
		assertTrue(trader.findConcreteCompositesOfProvider(provider.getId(), customerKey).isEmpty());
		assertTrue(trader.findAbstractCompositesOfProvider(provider.getId(), customerKey).isEmpty());
		// The three left are the desk's first component and the shop's two components saved
		// through the registry. Deleting composites does not remove their components.
		assertEquals(3, trader.findComponentsOfProvider(provider.getId(), customerKey).size());
	}

	@Test
	public void semanticSearchKeepsTheFullMatches() throws Exception {
		Provider provider = provider("matcher");
		trader.saveComposite(SHOP, provider);
		trader.saveComposite(DESK, provider);
		trader.saveComponents(Parser.parseCompositeFromUrl(SHOP), provider);
		// The provider's own key serves as the customer key.
		CustomerKey key = new CustomerKey(provider.getKey());
		Composite request = Parser.parseCompositeFromUrl(REQUEST);
		// Of the two stored concrete composites only OrderShop comes back, and of the shop's
		// components only Counter.
		assertEquals(Arrays.asList("OrderShop"), names(trader.findConcreteComposites(request, provider.getId(), key)));
		assertEquals(Arrays.asList("Counter"),
				names(trader.findConcreteComponents(request.getComponent().get(0), provider.getId(), key)));
		try {
			// A null key throws NullCustomerKeyException rather than giving an empty list.
			trader.findConcreteComposites(request, null);
			fail();
		} catch (NullCustomerKeyException e) {
			// the key is required
		}
	}
}
