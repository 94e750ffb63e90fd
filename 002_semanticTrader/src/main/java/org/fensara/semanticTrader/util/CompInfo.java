/*
 * Holds a component record together with its parsed SCA model object, and converts to and from
 * CompInfoXML, which carries the same fields with the model as an XML string. The kind decides how
 * each conversion is done: CONCRETE_COMPONENT goes through the Parser component methods, and both
 * composite kinds go through the composite ones. asList turns an array of XML records into model
 * records by running each one through the converting constructor.
 */
package org.fensara.semanticTrader.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.Composite;

public class CompInfo extends CInfo {
	
	private EObject comp;							// the component or composite model object
													// (CompInfoXML holds its XML form)
	public CompInfo(
			CompKind theKind, 
			String theName, 
			String theCompKey, 
			String theProviderId,
			EObject theComp) {
	
		super(theKind, theName, theCompKey, theProviderId);
		
		this.comp = theComp;
	}
	
	public CompInfo(
			CompKind theKind, 
			String theName, 
			EObject theComp,
			String theProviderId) {
	
		// The argument order differs from the full constructor, with the model object before the
		// provider id; the key is left empty.
		this(theKind, theName, "", theProviderId, theComp);
	}
	
	public CompInfo(CompInfoXML compInfoXML) {

		this(compInfoXML.getKind(), 
			compInfoXML.getName(), 
			compInfoXML.getCompKey(), 
			compInfoXML.getProviderId(), null);	
		
		
		System.out.println("CompInfoXML  ============ " + compInfoXML);
		
		// When loading fails, the Parser methods return null, so comp stays null.
		if (compInfoXML.getKind().compareTo(CompKind.CONCRETE_COMPONENT) == 0) {
			this.comp = Parser.xmlToComponent(compInfoXML.getXML());	
		}
		else {
			this.comp = Parser.xmlToComposite(compInfoXML.getXML());
		}
	}
	
	public final CompInfoXML toCompInfoXML() {
		
		String xml;
		
		// comp must be non-null and of the class that matches the kind, or the cast or the
		// serializer throws.
		if (this.getKind().compareTo(CompKind.CONCRETE_COMPONENT) == 0) {
			xml = Parser.componentToXML((Component) comp);
		}
		else {
			xml = Parser.compositeToXML((Composite) comp);
		}
		
		return new CompInfoXML(
				this.getKind(),
				this.getName(), 
				this.getCompKey(), 
				this.getProviderId(), 
				xml);
	}
	
	public static List<CompInfo> asList(CompInfoXML[] compInfo) {
	
		List<CompInfo> listCompoInfo = new ArrayList<CompInfo>();
		
		// A null array yields an empty list, but an array that holds a single null yields null; a
		// null entry in a longer array makes the constructor throw.
		if (compInfo == null) {
			return listCompoInfo;
		}
		
		System.out.println("compInfo length = " + compInfo.length);
	
		if ((compInfo.length == 1) && (compInfo[0] == null)) {
			return null;
		}
		
		for (int i = 0; i < compInfo.length; i++) {
			System.out.println(i + " compInfo = " + compInfo[i]);
			listCompoInfo.add(new CompInfo(compInfo[i]));
		} 
		
		return listCompoInfo;

	}

	public final EObject getComp() {
		return comp;
	}

	public final void setComp(EObject newComp) {
		comp = newComp;
	}
}
