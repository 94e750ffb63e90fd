package org.fensara.semanticTrader.semanticTrader;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.Composite;
import org.fensara.semanticTrader.matching.Matcher;
import org.fensara.semanticTrader.matching.MatchingValues;
import org.fensara.semanticTrader.trader.Trader;
import org.fensara.semanticTrader.util.CompInfo;
import org.fensara.semanticTrader.util.CompKind;
import org.fensara.semanticTrader.util.CustomerKey;
import org.fensara.semanticTrader.util.NullCustomerKeyException;

/**
 * @brief Extends the Trader class and
 * implements the SemanticTraderInterface interface.
 * It gives access to the Registry by calling its methods through the Trader class.
 */
public class SemanticTrader extends Trader implements SemanticTraderInterface {

	/** 
	 * @brief A trader creation method.
	 * @param theName de name of the trader to be created.
	 */	
	public SemanticTrader (String theName) {
		super (theName);
	}
	
	/**
	 * Leaves name and registry unset here, because Trader's no-argument constructor is the one run
	 * implicitly; it assigns "DEFAULT_TRADER" and the Registry singleton.
	 */
	public SemanticTrader () {}

	/** 
	 * @brief Finds the composites that match particular criteria as specified in the abstractComposite
	 * @param abstractComposite the abstractComposite describing the criteria
	 * @param providerId aims at specifying the Id of the provider to look for (null means search in all providers)
	 * @param customerKey the key of the customer asking for the operation
	 * @return A <code> List<CompInfo> </code> 
	 * @throws NullCustomerKeyException 
	 */	
	final protected List<CompInfo> findComposites(Composite abstractComposite, String providerId, CustomerKey customerKey) 
		throws NullCustomerKeyException {
		// Checked before any lookup so a missing key fails with this exception rather than a
		// NullPointerException on getValue().
		if (customerKey == null) {
			throw new NullCustomerKeyException();
		}
		
		if (abstractComposite != null) {
			System.out.println(" Looking for "+abstractComposite.getName());
		}
		
		// A null provider id becomes "", the value the Trader search methods pass to getComps when
		// no provider filter is wanted.
		String provId = providerId;
		if (providerId == null) {
			provId = "";
		}
		
		List<CompInfo> candidates = findConcreteCompositesOfProvider(provId, customerKey.getValue());
		
		// A null abstract composite means no criteria: every concrete composite found is returned
		// unfiltered. A null result from the lookup is passed through unchanged.
		if ((candidates == null) || (abstractComposite == null)) {
			return candidates;
		}
		else {
			List<CompInfo> matchingComps = new ArrayList<CompInfo>();
			Matcher matcher = new Matcher();
			for (int i = 0, size = candidates.size(); i < size; i++) {
				CompInfo compositeInfo = candidates.get(i);
				Composite composite = (Composite) compositeInfo.getComp();
				int matchvalue = matcher.match(abstractComposite, composite);
				System.out.println(" ----> value : "+matchvalue);
				// Only a match value of exactly EQUIVALENT keeps a candidate; any other value from
				// Matcher drops it.
				if (matchvalue == MatchingValues.EQUIVALENT) {
					// A new CompInfo is built with the kind forced to CONCRETE_COMPOSITE; key and
					// provider id are copied from the found entry.
					matchingComps.add(new CompInfo(CompKind.CONCRETE_COMPOSITE, composite.getName(), compositeInfo.getCompKey(), compositeInfo.getProviderId(), composite));
				}
			}
			// When no candidate matches, null is returned rather than an empty list, so callers
			// must check for null.
			if (matchingComps.size() > 0) {
				return matchingComps;
			} else {
				return null;
			}
		}			
	}
	
	/** 
	 * @brief Finds the components that match particular criteria as specified in the abstractComponent
	 * @param abstractComponent the abstractComponent describing the criteria
	 * @param providerId aims at specifying the Id of the provider to look for (null means search in all providers)
	 * @param customerKey the key of the customer asking for the operation
	 * @return A <code> List<CompInfo> </code> 
	 * @throws NullCustomerKeyException
	 */	
	final protected List<CompInfo> findComponents(Component abstractComponent, String providerId, CustomerKey customerKey)
		throws NullCustomerKeyException {
		// Same contract as findComposites: the key is checked first, a null provider id means all
		// providers, and null is returned when nothing matches.
		if (customerKey == null) {
			throw new NullCustomerKeyException();
		}
		
	    if (abstractComponent != null) {
	    	System.out.println(" Looking for "+abstractComponent.getName());
	    }

		String provId = providerId;
		if (providerId == null) {
			provId = "";
        }
		List<CompInfo> candidates = findComponentsOfProvider(provId, customerKey.getValue());
		
		// A null abstract component returns every concrete component of the provider without
		// matching.
		if ((candidates == null) || (abstractComponent == null)) {
			return candidates;
		}
		else {
			Matcher matcher = new Matcher();
			List<CompInfo> matchingComps = new ArrayList<CompInfo>();
			for (int i = 0, size = candidates.size(); i < size; i++) {
				CompInfo componentInfo = candidates.get(i);
				Component component = (Component) componentInfo.getComp();
				int matchvalue = matcher.match(abstractComponent, component);
				System.out.println(" ----> value : "+matchvalue);
				// Only a match value of exactly EQUIVALENT keeps a candidate.
				if (matchvalue == MatchingValues.EQUIVALENT) {
					matchingComps.add(new CompInfo(CompKind.CONCRETE_COMPONENT, component.getName(), componentInfo.getCompKey(), componentInfo.getProviderId(), component));
				}
			}
			if (matchingComps.size() > 0) {
				return matchingComps;
			} else {
				return null;
			}
		}	   		
	}
	
	
	/** 
	 * @brief Finds the components that match particular criteria as specified in the abstractComponent
	 * @param abstractComponent the abstractComponent describing the criteria
	 * @param customerKey the key of the customer asking for the operation
	 * @return A <code> List<CompInfo> </code> 
	 */
	final public List<CompInfo> findConcreteComponents(Component abstractComponent, CustomerKey customerKey) throws NullCustomerKeyException {
	    return findComponents(abstractComponent, null, customerKey);
	}

	/** 
	 * @brief Finds the components that match particular criteria as specified in the abstractComponent, however the search
	 * is restricted to the provider identified by its id
	 * @param abstractComponent the abstractComponent describing the criteria
	 * @param providerId the Id of the provider to look for
	 * @param customerKey the key of the customer asking for the operation
	 * @return A <code> List<CompInfo> </code> 
	 */	
	final public List<CompInfo> findConcreteComponents(Component abstractComponent, String providerId, CustomerKey customerKey) throws NullCustomerKeyException {
	    return findComponents(abstractComponent, providerId, customerKey);
	}
	
	
	/** 
	 * @brief Finds the composites that match particular criteria as specified in the abstractComposite
	 * @param abstractComposite the abstractComposite describing the criteria
	 * @param customerKey the key of the customer asking for the operation
	 * @return A <code> List<CompInfo> </code> 
	 */	
	final public List<CompInfo> findConcreteComposites(Composite abstractComposite, CustomerKey customerKey) throws NullCustomerKeyException {
	    return findComposites(abstractComposite, null, customerKey);
	}
	

	/** 
	 * @brief Finds the composites that match particular criteria as specified in the abstractComposite, however the search
	 * is restricted to the provider identified by its id
	 * @param abstractComposite the abstractComposite describing the criteria
	 * @param providerId the Id of the provider to look for
	 * @param customerKey the key of the customer asking for the operation
	 * @return A <code> List<CompInfo> </code> 
	 */	
	final public List<CompInfo> findConcreteComposites(Composite abstractComposite, String providerId, CustomerKey customerKey) throws NullCustomerKeyException {
	    return findComposites(abstractComposite, providerId, customerKey);
	}

}
