/*
 * A User whose constructors set the role to CUSTOMER and generate a key when none is given.
 */
package org.fensara.semanticTrader.util;

public class Customer extends User {
	
	public Customer(String id) {
		
		super(id, UserRole.CUSTOMER);
	}
	
	public Customer(String id, String theKey) {
		
		super(id, UserRole.CUSTOMER, theKey);
	}
	
	public Customer(User user) {
		
		this(user.getId(), user.getKey());
	}
}
