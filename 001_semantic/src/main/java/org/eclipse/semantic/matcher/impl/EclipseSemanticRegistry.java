package org.eclipse.semantic.matcher.impl;

import java.util.HashMap;
import java.util.Map;

import org.fensara.semanticTrader.registry.Registry;
import org.fensara.semanticTrader.util.CompInfoXML;
import org.fensara.semanticTrader.util.CompKind;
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
	protected String getUserId(String userName) { return "stubId"; }
	protected String getUserKey(String userName) { return "stubId"; }

	protected UserRole getUserRole(String userName) {
		return UserRole.ADMIN;
	}

	protected String[] getUsersId(UserRole role) {
		return new String[] { "stubId" };
	}

	protected String saveUser(User user) {
		return "stubId";
	}

	public boolean deleteComp(CompKind kind, String compKey, String userId) {
		registry.get( kind ).remove( compKey );
		return true;
	}


	/**
	 * Saving with a key already present replaces the earlier entry.
	 */
	public String saveComp(CompInfoXML comp, String userId) {
		registry.get( comp.getKind() ).put( comp.getCompKey(), comp );
		return comp.getCompKey();
	}
	
	/**
	 * Only the kind filters results; user name, keyword and key are ignored.
	 */
	public CompInfoXML[] getComps(CompKind kind, String userName, String userId, String kwrd, String compKey) {
		return registry.get( kind ).values().toArray( new CompInfoXML[0] );
	}

}
