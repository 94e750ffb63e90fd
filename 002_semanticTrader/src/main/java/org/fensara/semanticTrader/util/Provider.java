/*
 * A Customer whose constructors first build a customer and then switch the role to PROVIDER,
 * keeping the generated or copied key.
 */
package org.fensara.semanticTrader.util;

public class Provider extends Customer {
	
	public Provider(String id) {
		
		super(id);
		setRole(UserRole.PROVIDER);
	}
	
	public Provider(String id, String theKey) {
		
		super(id, theKey);
		setRole(UserRole.PROVIDER);
	}
	
	public Provider(User user) {
		
		super(user);
		setRole(UserRole.PROVIDER);
	}
}
