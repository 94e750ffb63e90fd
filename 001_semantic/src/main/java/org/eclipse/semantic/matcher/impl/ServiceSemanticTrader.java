/*
 * Narrows the concrete composites stored under the shared PROVIDER to those whose services the
 * matcher rates EQUIVALENT to a given abstract composite.
 */
package org.eclipse.semantic.matcher.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.stp.sca.Composite;
import org.fensara.semanticTrader.matching.MatchingValues;
import org.fensara.semanticTrader.semanticTrader.SemanticTrader;
import org.fensara.semanticTrader.util.CompInfo;
import org.fensara.semanticTrader.util.CompKind;

/**
 * A service-part version of the Trader (Matching). 
 */
class ServiceSemanticTrader extends SemanticTrader {

	public List<CompInfo> findConcreteCompositesServices(Composite abstractComposite) {
		// These are the same PROVIDER id and key that CompositeServiceSemanticTraderImpl uses when
		// it saves composites, so only those entries are searched.
		List<CompInfo> comps = findConcreteCompositesOfProvider(CompositeServiceSemanticTraderImpl.PROVIDER.getId(), CompositeServiceSemanticTraderImpl.PROVIDER.getKey());
		if (comps != null && abstractComposite != null) {
			List<CompInfo> matchingComps = new ArrayList<CompInfo>();
			ServiceMatcher matcher = new ServiceMatcher();
			for (int i = 0, len = comps.size(); i < len; i++) {
				CompInfo compositeInfo = comps.get(i);
				Composite composite = (Composite) compositeInfo.getComp();
				// EQUIVALENT is the matcher's result for a full match between the service SCA definitions
				if (matcher.match(abstractComposite, composite)== MatchingValues.EQUIVALENT ) {
					// The new CompInfo keeps the registry key, which lets callers map each result
					// back to the URL it was saved from.
					matchingComps.add(new CompInfo(CompKind.CONCRETE_COMPOSITE, composite.getName(), compositeInfo.getCompKey(), compositeInfo.getProviderId(), composite));
				}
			}
			// When nothing matches, the result is null rather than an empty list, so callers must
			// check for null.
			if ( matchingComps.size() > 0 )
				return matchingComps;
			else return null;
		}
		
		// Reached when comps is null or abstractComposite is null; comps is then returned as it
		// is, without filtering.
		return comps;
	}

}
