/*
 * Holds a user's id, key and role. The constructors chain so that a missing key is generated by
 * Key.newKey and a missing role defaults to CUSTOMER.
 */
package org.fensara.semanticTrader.util;

public class User {
	
	private String id = "";				// user name
	private String key = "";			// key of the user
	private UserRole role;				// the role of the user
											
	
	public User(String theId, UserRole theRole, String theKey) {
		
		this.id = theId;
		this.role = theRole;
		this.key = theKey;
	}
	
	public User(String theId, UserRole theRole) {
		
		// The generated key is a running counter, a colon, then 32 hex digits from SecureRandom,
		// for example 3: followed by 32 hex characters.
		this(theId, theRole, Key.newKey());
	}

	public User(String theId) {
		
		this(theId, UserRole.CUSTOMER);
	}

	public final String getKey() {
		return key;
	}

	public final void setKey(String newKey) {
		key = newKey;
	}

	public final String getId() {
		return id;
	}

	public final void setId(String newId) {
		id = newId;
	}

	public final UserRole getRole() {
		return role;
	}

	public final void setRole(UserRole newRole) {
		role = newRole;
	}
}
