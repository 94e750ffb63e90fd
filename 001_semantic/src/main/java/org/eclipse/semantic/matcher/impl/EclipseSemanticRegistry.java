package org.eclipse.semantic.matcher.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fensara.semanticTrader.registry.Registry;
import org.fensara.semanticTrader.util.CompInfoXML;
import org.fensara.semanticTrader.util.CompKind;
import org.fensara.semanticTrader.util.Key;
import org.fensara.semanticTrader.util.User;
import org.fensara.semanticTrader.util.UserRole;

/**
 * This registry class changes some details from the default registry.
 * For example, starts clean, and no users are required.
 * 
 * Also, the registry is not saved anywhere, so it is only for one JVM (it "forgets" everything
 * after restarting the Eclipse runtime).
 *
 */
class EclipseSemanticRegistry extends Registry {

	/**
	 * One map per kind, keyed by component key; a kind without an entry here makes the lookups
	 * below throw.
	 */
	private Map<CompKind, Map<String, CompInfoXML>> registry;
	

	public EclipseSemanticRegistry() {
		registry = new HashMap<CompKind, Map<String,CompInfoXML>>();
		registry.put( CompKind.ABSTRACT_COMPOSITE, new HashMap<String, CompInfoXML>());
		registry.put( CompKind.CONCRETE_COMPONENT, new HashMap<String, CompInfoXML>());
		registry.put( CompKind.CONCRETE_COMPOSITE, new HashMap<String, CompInfoXML>());
	}

	/**
	 * User handling is stubbed: every user gets the same id and the ADMIN role, so no account is
	 * needed.
	 */
	protected boolean deleteUser(String userId) {	return true; }
	protected String getUserId(String userKey) { return "stubId"; }
	protected String getUserKey(String userId) { return "stubId"; }

	protected UserRole getUserRole(String userId) {
		return UserRole.ADMIN;
	}

	protected String[] getUsersId(UserRole role) {
		return new String[] { "stubId" };
	}

	protected String saveUser(User user) {
		return "stubId";
	}

	public boolean deleteComp(CompKind kind, String compKey, String providerKey) {
		registry.get( kind ).remove( compKey );
		return true;
	}


	/**
	 * Each saved entry gets a new key, which is returned.
	 */
	public String saveComp(CompInfoXML comp, String providerKey) {
		comp.setCompKey( Key.newKey() );
		registry.get( comp.getKind() ).put( comp.getCompKey(), comp );
		return comp.getCompKey();
	}
	
	/**
	 * Keeps the entries of the kind that match the name, key and provider id that are not empty.
	 */
	public CompInfoXML[] getComps(CompKind kind, String compName, String compKey, String providerId, String customerKey) {
		List<CompInfoXML> comps = new ArrayList<CompInfoXML>();
		for ( CompInfoXML comp : registry.get( kind ).values() )
			if ( (compName.equals("") || compName.equals( comp.getName() ))
					&& (compKey.equals("") || compKey.equals( comp.getCompKey() ))
					&& (providerId.equals("") || providerId.equals( comp.getProviderId() )) )
				comps.add( comp );
		return comps.toArray( new CompInfoXML[0] );
	}

}
