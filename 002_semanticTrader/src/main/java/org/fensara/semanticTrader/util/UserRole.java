/*
 * The three user roles, plus a lookup from an int.
 */
package org.fensara.semanticTrader.util;

public enum UserRole {
	ADMIN,
	PROVIDER,
	CUSTOMER;
	
	/**
	 * 0 gives ADMIN, 1 gives PROVIDER, and any other value gives CUSTOMER.
	 */
	public static UserRole userRole(int i) {
		
		switch (i) {			
			case 0: return ADMIN;
			case 1: return PROVIDER;
			default: return CUSTOMER;
		}
	}
}
