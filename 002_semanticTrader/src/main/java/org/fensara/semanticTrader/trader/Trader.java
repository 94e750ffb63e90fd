/*
 * Sits between callers and a Registry store, which it takes from Registry.getInstance() when
 * built. Administration calls pass straight through to the registry. Publication calls first
 * search the same provider for an existing entry with that name and kind, and stop if they find
 * one. Otherwise they serialize the SCA model to XML with Parser, wrap it in a CompInfoXML and
 * hand it to registry.saveComp. Every search builds a single registry.getComps call from a
 * CompKind plus name, key and provider-id strings, filling the slots it does not take as
 * parameters with empty strings, and converts the result to CompInfo objects.
 */
package org.fensara.semanticTrader.trader;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.Composite;
import org.fensara.semanticTrader.registry.Registry;
import org.fensara.semanticTrader.util.CompInfo;
import org.fensara.semanticTrader.util.CompInfoXML;
import org.fensara.semanticTrader.util.CompKind;
import org.fensara.semanticTrader.util.CompositeUtil;
import org.fensara.semanticTrader.util.Parser;
import org.fensara.semanticTrader.util.Provider;
import org.fensara.semanticTrader.util.User;

/**
 * @brief Plays the role of a middle layer between the Registry and SemanticTrader classes. 
 */
public class Trader implements TraderInterface {
	private String name;
	/**
	 * Every delegating method reads this field at call time, so setRegistry redirects all later
	 * calls to the new store; a null value would make them throw NullPointerException.
	 */
	private Registry registry;

	/** 
	 * @brief A trader creation method.
	 * @param theName de name of the trader to be created.
	 */	
	public Trader (String theName) {
		name = theName;
		// The registry is not a constructor parameter; a caller that needs a different store must
		// call setRegistry after construction.
		registry = Registry.getInstance();
	}
	
	public Trader() {
		// The no-argument constructor is the one SemanticTrader's own no-argument constructor
		// reaches implicitly, so such traders get this fixed name and the getInstance() registry.
		this("DEFAULT_TRADER");
	}

	final public String getName () { return name;}
	final public void setName (String theName) { name = theName;}

	final public Registry getRegistry () { return registry;}
	final public void setRegistry (Registry theRegistry) { registry = theRegistry;}
	
	//===========================================================================
	// User, provider and components management
	//===========================================================================

	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#saveUser(org.fensara.semanticTrader.util.User, java.lang.String)
	 */
	final public String saveUser (User user, String adminKey) {
		// An existing user id is detected by a non-empty key from getUserKey, and that key is
		// returned instead of saving again. This requires getUserKey to return a non-null string,
		// and user must be non-null because getId() is called first.
		String key = getUserKey(user.getId(), adminKey);
		if (!key.equals("")) {
			return key;
		} else {
			key = registry.saveUser(user, adminKey);
			return key;
		}
	}
	 
	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#deleteUser(java.lang.String, java.lang.String)
	 */
	final public boolean deleteUser (String userId, String adminKey) {
		return registry.deleteUser(userId, adminKey);
	}
	

	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#getUserKey(java.lang.String, java.lang.String)
	 */
	final public String getUserKey (String userId, String adminKey) {
		return registry.getUserKey(userId, adminKey);	
	}
	
	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#getProvidersId(java.lang.String)
	 */	
	final public String[] getProvidersId (String requesterKey) {
		return registry.getProvidersId(requesterKey);	
	}
	
	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#getCustomersId(java.lang.String)
	 */
	final public String[] getCustomersId (String requesterKey) {
		return registry.getCustomersId(requesterKey);	
	}


	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#saveComponent(org.eclipse.stp.sca.Component, org.fensara.semanticTrader.util.Provider)
	 */
	final public String saveComponent(Component component, Provider provider) {
		// Null input and a duplicate name both yield null, so a null result does not tell the
		// caller which case happened.
		if ((component == null) || (provider == null)) {
			return null;
		} else {
			// The duplicate check searches with the provider's own key as the customer key,
			// restricted to this provider id and component name. If provider "p1" already has a
			// component named "Calc", saving another "Calc" for "p1" returns null and stores
			// nothing.
			List<CompInfo> l = findComponentsOfProviderWithName(component.getName(), provider.getId(), provider.getKey());
			if ((l != null) && (l.size() > 0)) {
				return null;
			} else {
				// The registry receives the XML text from Parser.componentToXML rather than the
				// EMF object; the returned key is whatever saveComp returns.
				CompInfoXML compInfoXML = new CompInfoXML(CompKind.CONCRETE_COMPONENT, component.getName(), provider.getId(), Parser.componentToXML(component));
				return registry.saveComp(compInfoXML, provider.getKey());
			}
		}
	}


	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#saveComposite(org.eclipse.stp.sca.Composite, org.fensara.semanticTrader.util.Provider)
	 */
	final public String saveComposite (Composite composite, Provider provider) {
		if ((composite == null) || (provider == null)) {
			return null;
		} else {
			CompKind kind;
			List<CompInfo> l; 
			// The kind is decided before the duplicate check, and the check looks only within that
			// kind. An abstract and a concrete composite with the same name can therefore both be
			// stored for one provider.
			if (CompositeUtil.isAbstract(composite)) {
				kind = CompKind.ABSTRACT_COMPOSITE;
				l = findAbstractCompositesOfProviderWithName(composite.getName(), provider.getId(), provider.getKey());
			} else {
				kind = CompKind.CONCRETE_COMPOSITE;
				l = findConcreteCompositesOfProviderWithName(composite.getName(), provider.getId(), provider.getKey());
			}
			System.out.println(" l = "+l);
			if ((l != null) && (l.size() > 0)) {
				return null;
			} else {
				System.out.println(" doing save -------------");
				CompInfoXML compInfoXML = new CompInfoXML(kind, composite.getName(), provider.getId(), Parser.compositeToXML(composite));
				return registry.saveComp(compInfoXML, provider.getKey());
			}
		}
	}
	

	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#saveComponent(org.eclipse.stp.sca.Composite, org.fensara.semanticTrader.util.Provider)
	 */
	final public String saveComponent (Composite composite, Provider provider) {
		if ((composite == null) || (provider == null)) {
			return null;
		} else {
			EList<Component> components = composite.getComponent();
			// Only a composite holding exactly one component, and that component not abstract, is
			// saved. Zero components, two or more, or an abstract one all fall through to null.
			if (components.size() == 1) {
				Component component = components.get(0);
				if (!CompositeUtil.isAbstract(component)) {
					return saveComponent(component, provider);
				}
			}
		}
		return null;		
	}
	
	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#saveComponents(org.eclipse.stp.sca.Composite, org.fensara.semanticTrader.util.Provider)
	 */
	final public List<String> saveComponents (Composite composite, Provider provider) {
		if ((composite == null) || (provider == null)) {
			return null;
		} else {
			List<String> compKeys = new ArrayList<String>();
			EList<Component> components = composite.getComponent();
			// One key is added per component, in order, including the null that saveComponent
			// returns for a duplicate. So the list size always equals the component count: three
			// components whose second is already stored give [k1, null, k3]. Unlike the
			// single-component overload, no abstractness check is made here.
			for (int i = 0, size = components.size(); i < size; i++) {
				Component component = components.get(i);
				System.out.println("========== saving component "+i+"  "+component);
				String compKey = saveComponent(component, provider);
				compKeys.add(compKey);
			}
			return compKeys;
		}
	}

	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#saveComposite(java.lang.String, org.fensara.semanticTrader.util.Provider)
	 */
	final public String saveComposite (String compositePath, Provider provider) {
		// A null from the parser becomes a null result, the same value saveComposite returns for a
		// duplicate or null provider.
		Composite composite = Parser.parseCompositeFromUrl(compositePath);
		if (composite != null) {
		    return saveComposite(composite, provider);
		} 
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#saveComponent(java.lang.String, org.fensara.semanticTrader.util.Provider)
	 */
	final public String saveComponent (String compositePath, Provider provider) {
		// Delegates to the Composite overload, so the same one-concrete-component rule applies to
		// the parsed file.
		Composite composite = Parser.parseCompositeFromUrl(compositePath);
		if (composite != null) {
		    return saveComponent(composite, provider);
		} 
		return null;
	}

	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#deleteComponent(java.lang.String, java.lang.String)
	 */
	final public boolean deleteComponent (String componentKey, String providerKey) {
		// A null key or provider key returns false without touching the registry, the same value a
		// refused delete would give.
		if ((componentKey == null) || (providerKey == null)) {
			return false;
		} else {
			return registry.deleteComp(CompKind.CONCRETE_COMPONENT, componentKey, providerKey);
		}		
	}
	

	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#deleteAbstractComposite(java.lang.String, java.lang.String)
	 */
	final public boolean deleteAbstractComposite (String compositeKey, String providerKey) {
		if ((compositeKey == null) || (providerKey == null)) {
			return false;
		} else {
			// Passing ABSTRACT_COMPOSITE limits the delete to that kind, so a concrete composite
			// with the same key is not targeted through this method.
			return registry.deleteComp(CompKind.ABSTRACT_COMPOSITE, compositeKey, providerKey);
		}		
	}
	
	
	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#deleteConcreteComposite(java.lang.String, java.lang.String)
	 */
	final public boolean deleteConcreteComposite (String compositeKey, String providerKey) {
		if ((compositeKey == null) || (providerKey == null)) {
			return false;
		} else {
			return registry.deleteComp(CompKind.CONCRETE_COMPOSITE, compositeKey, providerKey);
		}		
	}

	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#findComponents(java.lang.String)
	 */
	final public List<CompInfo> findComponents (String customerKey) {
		// Only the kind and customer key are passed; the name, key and provider slots are all
		// empty strings.
		return CompInfo.asList(registry.getComps(CompKind.CONCRETE_COMPONENT, "", "", "", customerKey));
	}
	
	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#findComponentsOfProvider(java.lang.String, java.lang.String)
	 */
	final public List<CompInfo> findComponentsOfProvider (String providerId, String customerKey) {
		// SemanticTrader.findComponents calls this with an empty provider id when its caller gave
		// no provider, then filters the result with Matcher.
		return CompInfo.asList(registry.getComps(CompKind.CONCRETE_COMPONENT, "", "", providerId, customerKey));
	}
	
	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#findComponentsWithName(java.lang.String, java.lang.String)
	 */
	final public List<CompInfo> findComponentsWithName (String componentName, String customerKey) {
		return CompInfo.asList(registry.getComps(CompKind.CONCRETE_COMPONENT, componentName, "", "", customerKey));
	}

	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#findComponentsOfProviderWithName(java.lang.String, java.lang.String, java.lang.String)
	 */
	final public List<CompInfo> findComponentsOfProviderWithName (String componentName, String providerId, String customerKey) {
		return CompInfo.asList(registry.getComps(CompKind.CONCRETE_COMPONENT, componentName, "", providerId, customerKey));
	}

	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#findComponentWithKey(java.lang.String, java.lang.String)
	 */
	final public CompInfo findComponentWithKey (String componentKey, String customerKey) {
		// Only the first element of the getComps result is used. An empty array throws
		// ArrayIndexOutOfBoundsException and a null one throws NullPointerException rather than
		// returning null.
		return new CompInfo(registry.getComps(CompKind.CONCRETE_COMPONENT, "", componentKey, "", customerKey)[0]);
	}
	

	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#findAbstractComposites(java.lang.String)
	 */
	final public List<CompInfo> findAbstractComposites (String customerKey) {
		// Same shape as findComponents, with ABSTRACT_COMPOSITE as the kind.
		return CompInfo.asList(registry.getComps(CompKind.ABSTRACT_COMPOSITE, "", "", "", customerKey));
	}
	
	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#findAbstractCompositesOfProvider(java.lang.String, java.lang.String)
	 */
	final public List<CompInfo> findAbstractCompositesOfProvider (String providerId, String customerKey) {
		return CompInfo.asList(registry.getComps(CompKind.ABSTRACT_COMPOSITE, "", "", providerId, customerKey));
	}

	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#findAbstractCompositesWithName(java.lang.String, java.lang.String)
	 */
	final public List<CompInfo> findAbstractCompositesWithName (String compositeName, String customerKey) {
		return CompInfo.asList(registry.getComps(CompKind.ABSTRACT_COMPOSITE, compositeName, "", "", customerKey));
	}
	
	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#findAbstractCompositesOfProviderWithName(java.lang.String, java.lang.String, java.lang.String)
	 */
	final public List<CompInfo> findAbstractCompositesOfProviderWithName (String compositeName, String providerId, String customerKey) {
		// saveComposite uses this with the provider's key as customer key to detect an abstract
		// composite already stored under the same name.
		return CompInfo.asList(registry.getComps(CompKind.ABSTRACT_COMPOSITE, compositeName, "", providerId, customerKey));
	}
	
	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#findAbstractCompositeWithKey(java.lang.String, java.lang.String)
	 */
	final public CompInfo findAbstractCompositeWithKey (String compositeKey, String customerKey) {
		// As with findComponentWithKey, an empty or null result from getComps throws instead of
		// returning null.
		return new CompInfo(registry.getComps(CompKind.ABSTRACT_COMPOSITE, "", compositeKey, "", customerKey)[0]);
	}

	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#findConcreteComposites(java.lang.String)
	 */
	final public List<CompInfo> findConcreteComposites (String customerKey) {
		return CompInfo.asList(registry.getComps(CompKind.CONCRETE_COMPOSITE, "", "", "", customerKey));
	}
	
	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#findConcreteCompositesOfProvider(java.lang.String, java.lang.String)
	 */
	final public List<CompInfo> findConcreteCompositesOfProvider (String providerId, String customerKey) {
		// SemanticTrader.findComposites calls this with an empty provider id when none was given,
		// and casts each result's getComp() to Composite before matching.
		return CompInfo.asList(registry.getComps(CompKind.CONCRETE_COMPOSITE, "", "", providerId, customerKey));
	}
	
	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#findConcreteCompositesWithName(java.lang.String, java.lang.String)
	 */
	final public List<CompInfo> findConcreteCompositesWithName (String compositeName, String customerKey) {
		return CompInfo.asList(registry.getComps(CompKind.CONCRETE_COMPOSITE, compositeName, "", "", customerKey));
	}
	
	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#findConcreteCompositesOfProviderWithName(java.lang.String, java.lang.String, java.lang.String)
	 */
	final public List<CompInfo> findConcreteCompositesOfProviderWithName (String compositeName, String providerId, String customerKey) {
		// saveComposite uses this to detect a concrete composite already stored under the same
		// name for the provider.
		return CompInfo.asList(registry.getComps(CompKind.CONCRETE_COMPOSITE, compositeName, "", providerId, customerKey));
	}
	
	/* (non-Javadoc)
	 * @see org.fensara.semanticTrader.trader.TraderInterface#findConcreteCompositeWithKey(java.lang.String, java.lang.String)
	 */
	final public CompInfo findConcreteCompositeWithKey (String compositeKey, String customerKey) {
		// Takes the first getComps result only; an empty or null result throws instead of
		// returning null.
		return new CompInfo(registry.getComps(CompKind.CONCRETE_COMPOSITE, "", compositeKey, "", customerKey)[0]);
	}

}
