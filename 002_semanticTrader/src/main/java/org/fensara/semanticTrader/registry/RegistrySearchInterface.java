package org.fensara.semanticTrader.registry;

import org.fensara.semanticTrader.util.CompInfoXML;
import org.fensara.semanticTrader.util.CompKind;

public interface RegistrySearchInterface {
	
	// COMPONENTS (abstract or concrete)
	/**
	* If several of the search parameters are valid,
	* the search is done on their intersection.
	* If they are all empty, all the components
	* of the Kind will be returned.
	* @param kind
	* @param compName
	* @param compKey
	* @param providerId
	* @param customerKey
	* @return a CompInfo array of all components of the specified Kind
	* matching the search criteria.
	*/
	public  CompInfoXML[] getComps(CompKind kind,
			String compName, String compKey, String providerId, String customerKey);
}
