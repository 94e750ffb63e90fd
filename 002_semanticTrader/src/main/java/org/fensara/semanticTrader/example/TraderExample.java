/*
 * Runs one provider session from the command line: it registers a provider and a customer with the
 * registry's admin key, publishes each composite file given, reads back what the provider stored,
 * then searches. Only the first abstract composite serves as the query, and only the first
 * concrete one also has its components published; later files are published as composites only.
 * Every output line goes through say and so carries the "==" prefix.
 */
package org.fensara.semanticTrader.example;

import java.util.List;

import org.eclipse.stp.sca.Composite;
import org.fensara.semanticTrader.registry.Registry;
import org.fensara.semanticTrader.semanticTrader.SemanticTrader;
import org.fensara.semanticTrader.util.CInfo;
import org.fensara.semanticTrader.util.CompInfo;
import org.fensara.semanticTrader.util.CompositeUtil;
import org.fensara.semanticTrader.util.Customer;
import org.fensara.semanticTrader.util.CustomerKey;
import org.fensara.semanticTrader.util.Parser;
import org.fensara.semanticTrader.util.Provider;

/**
 * Publishes the composite files named on the command line in the registry of resources/registry.properties,
 * with the components of the first concrete one, lists what the provider has stored, and asks for its concrete
 * composites that match the abstract one. Its own lines start with "==".
 */
public class TraderExample {

	public static void main(String[] args) throws Exception {
		SemanticTrader trader = new SemanticTrader();
		String adminKey = Registry.getAdminKey();
		Provider provider = new Provider("exampleProvider");
		// The key returned by saveUser is set on the provider before any publish call, since those
		// calls receive the Provider object.
		provider.setKey(trader.saveUser(provider, adminKey));
		String customerKey = trader.saveUser(new Customer("exampleCustomer"), adminKey);
		say("admin key " + adminKey);
		say("provider " + provider.getId() + " key " + provider.getKey());
		say("customer exampleCustomer key " + customerKey);

		Composite abstractComposite = null;
		Composite concreteComposite = null;
		for (String path : args) {
			Composite composite = Parser.parseCompositeFromUrl(path);
			String key = trader.saveComposite(composite, provider);
			// A null key is printed as "refused", and the loop goes on with the next file.
			say("publish " + path + " (" + composite.getName() + "): " + (key == null ? "refused" : key));
			if (CompositeUtil.isAbstract(composite)) {
				abstractComposite = abstractComposite == null ? composite : abstractComposite;
			} else if (concreteComposite == null) {
				concreteComposite = composite;
				say("publish components of " + composite.getName() + ": " + trader.saveComponents(composite, provider));
			}
		}

		print("stored", trader.findAbstractCompositesOfProvider(provider.getId(), customerKey));
		print("stored", trader.findConcreteCompositesOfProvider(provider.getId(), customerKey));
		print("stored", trader.findComponentsOfProvider(provider.getId(), customerKey));
		// With no abstract composite among the arguments, no search runs and only the stored lists
		// are printed.
		if (abstractComposite != null) {
			List<CompInfo> matches = trader.findConcreteComposites(abstractComposite, provider.getId(), new CustomerKey(customerKey));
			// A null result counts as 0 matches here, and print skips a null list.
			say("concrete composites matching " + abstractComposite.getName() + ": " + (matches == null ? 0 : matches.size()));
			print("match", matches);
		}
	}

	private static void print(String title, List<? extends CInfo> infos) {
		if (infos != null) {
			for (CInfo info : infos) {
				say(title + " " + info.getKind() + " " + info.getName() + " " + info.getCompKey());
			}
		}
	}

	private static void say(String line) {
		System.out.println("== " + line);
	}
}
