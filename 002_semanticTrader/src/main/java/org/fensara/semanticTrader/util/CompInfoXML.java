/*
 * The XML-string counterpart of CompInfo: the same descriptive fields, plus the model serialized
 * as SCA XML so the record can travel as plain text. A conversion in either direction picks the
 * component or composite Parser method from the kind, the same way CompInfo does.
 */
package org.fensara.semanticTrader.util;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.Composite;

public class CompInfoXML extends CInfo {
	
	private String xml = "";				// the component is represented as a string in XML format 
	
	public CompInfoXML(
			CompKind theKind,
			String theName, 
			String theCompKey, 
			String theProviderId,
			String theXML) {
	
		super(theKind, theName, theCompKey, theProviderId);
		
		this.xml = theXML;
	}
	
	public CompInfoXML(
			CompKind theKind,
			String theName, 
			String theProviderId,
			String theXML) {
	
		// The key is left empty.
		this(theKind, theName, "", theProviderId, theXML);
	}
	
	public CompInfoXML(CompInfo compInfo) {

		this(compInfo.getKind(), 
				compInfo.getName(), 
				compInfo.getCompKey(), 
				compInfo.getProviderId(), "");	
		
		// The record starts with an empty XML string and then replaces it; the source's model
		// object must be non-null and match its kind.
		if (compInfo.getKind().compareTo(CompKind.CONCRETE_COMPONENT) == 0) {
			this.xml = Parser.componentToXML((Component) compInfo.getComp());	
		}
		else {
			this.xml = Parser.compositeToXML((Composite) compInfo.getComp());
		}
	}
	
	public final CompInfo toCompInfo() {
		
		EObject comp;
		
		if (this.getKind().compareTo(CompKind.CONCRETE_COMPONENT) == 0) {
			// Each conversion reparses the text through the file named composite, which
			// Parser.parseFromXml rewrites on every call.
			comp = Parser.xmlToComponent(xml);	
		}
		else {
			comp = Parser.xmlToComposite(xml);
		}
		
		return new CompInfo(
				this.getKind(),
				this.getName(), 
				this.getCompKey(), 
				this.getProviderId(), 
				comp);
	}

	public final String getXML() {
		return xml;
	}

	public final void setXML(String newXML) {
		xml = newXML;
	}
	
	/**
	 * Prints the same summary as CInfo.printList; the XML itself is not printed.
	 */
	public static void printList(List<? extends CInfo> l) {
		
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
