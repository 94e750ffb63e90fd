/*
 * A base record for a traded component that holds its kind, name, key and provider id, with plain
 * getters and setters. Two subclasses extend it: one keeps the model as an object and one keeps it
 * as an XML string. The full constructor logs all four values to standard output before it stores
 * them, and the shorter constructor passes an empty key. printList writes a numbered summary of
 * any list of these records.
 */
package org.fensara.semanticTrader.util;

import java.util.List;

public class CInfo {
	
	
	private CompKind kind;				// concrete component
										// abstract composite
										// concrete composite
	private String name = "";			// name of the component
	private String compKey = "";		// key of the component
	private String providerId = "";		// id of the component provider
	
	public CInfo(
			CompKind theKind, 
			String theName, 
			String theCompKey, 
			String theProviderId) {
		
		// Every construction through either constructor logs this one line, including construction
		// by the subclasses.
		System.out.println(" this.kind = " +  theKind
				+ "   this.name = " + theName
				+ "   this.compKey = " + theCompKey
				+ "    this.providerId = " + theProviderId);
		
		this.kind = theKind;
		this.name = theName;
		this.compKey = theCompKey;
		this.providerId = theProviderId;
	}
	
	public CInfo(
			CompKind theKind, 
			String theName, 
			String theProviderId) {
		
		// The key becomes the empty string, the same value as the field's default.
		this(theKind, theName, "", theProviderId);
	}

	public final CompKind getKind() {
		return kind;
	}

	public final void setKind(CompKind newKind) {
		kind = newKind;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String newName) {
		name = newName;
	}

	public final String getCompKey() {
		return compKey;
	}

	public final void setCompKey(String newCompKey) {
		compKey = newCompKey;
	}

	public final String getProviderId() {
		return providerId;
	}

	public final void setProviderId(String newProviderId) {
		providerId = newProviderId;
	}
	
	public static void printList(List<? extends CInfo> l) {
		
		// Numbering starts at 1 and kind is not printed; a null list throws NullPointerException
		// here.
		int size = l.size();
		
		System.out.println("Number of components: " + size);
		
		for (int j = 0; j < size; j++) {
		
			CInfo o = l.get(j);
			
			System.out.println("Comp number = " + (j + 1));
			System.out.println("name = " + o.getName());
			System.out.println("Key = " + o.getCompKey());
			System.out.println("Provider Key = " + o.getProviderId() + "\n");
		}
	}
}
