/*
 * Compares two EMF objects by the services each declares. It extracts them with GetSyntacticInfo
 * and passes both lists to the one Matcher built per ServiceMatcher.
 */
package org.eclipse.semantic.matcher.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.fensara.semanticTrader.matching.GetSyntacticInfo;
import org.fensara.semanticTrader.matching.Matcher;

/**
 * Helper class for the Trader to match services.
 *
 */
public class ServiceMatcher {
	
	private Matcher matcher;
	
	public ServiceMatcher() {
		matcher = new Matcher();	
	}
	
	/**
	 * Returns the Matcher's integer result unchanged, with c1's services passed first.
	 */
	public int match(EObject c1, EObject c2) {
		EList servs1 = GetSyntacticInfo.getServices(c1);
		EList servs2 = GetSyntacticInfo.getServices(c2);
		
		return matcher.match(servs1, servs2);
	}
}
