package org.fensara.semanticTrader.registry;

import org.fensara.semanticTrader.util.CompInfoXML;
import org.fensara.semanticTrader.util.CompKind;

public interface RegistryPublicationInterface {

	// COMPONENTS (abstract or concrete)
	/**
	*
	* @param compInfoXML
	* @param providerKey
	* @return the compKey of the stored component,
	* or null or an empty String if operation failed.
	*/
	public  String saveComp(CompInfoXML compInfoXML, String providerKey);

	/**
	*
	* @param compositeInfoXML
	* @param providerKey
	* @return an array containing the compKeys  of the stored components,
	* or null if operation failed.
	*/
	public  String[] saveComponents(CompInfoXML compositeInfoXML,  String providerKey);

	/**
	*
	* @param kind
	* @param compKey
	* @param providerKey
	* @return true if operation succeeded, false otherwise.
	*/
	public  boolean deleteComp(CompKind kind, String compKey, String providerKey);
}
