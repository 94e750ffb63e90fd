package org.fensara.semanticTrader.matching;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.Composite;
import org.eclipse.stp.sca.Property;
import org.eclipse.stp.sca.Reference;
import org.eclipse.stp.sca.Service;
import org.eclipse.stp.sca.impl.ComponentImpl;
import org.eclipse.stp.sca.impl.ComponentReferenceImpl;
import org.eclipse.stp.sca.impl.ComponentServiceImpl;
import org.eclipse.stp.sca.impl.CompositeImpl;

/**
 * Used to read syntactic elements from the <b>SCA model</b>.
 */
public final class GetSyntacticInfo {
	/**
	 * Used to get anyAttributes for a given element.
	 * 
	 * @param o
	 * SCA model's element from where to get the elements.
	 *
	 * @return
	 * <code>FeatureMap</code> with respective values, null if none found.
	 */
	public static FeatureMap getAnyAttributes(EObject o) {
		// Interfaces are tested before their Impl classes, so the Impl branches are reached only
		// for objects that do not implement the interface.
		System.out.println("getAnyAttributes of "+ o.getClass().getName());
		// Each branch returns that element's own anyAttribute map; order matters only for objects
		// implementing several of these types.
		if (o instanceof Composite) {
			return ((Composite)o).getAnyAttribute();
		}
		if (o instanceof CompositeImpl) {
			return ((CompositeImpl)o).getAnyAttribute();
		}
		if (o instanceof Component) {
			return ((Component)o).getAnyAttribute();
		}
		if (o instanceof ComponentImpl) {
			return ((ComponentImpl)o).getAnyAttribute();
		}
		
		if (o instanceof Property) {
			return ((Property)o).getAnyAttribute();
		}
		
		if (o instanceof Reference) {
			return ((Reference)o).getAnyAttribute();
		}
		if (o instanceof ComponentReferenceImpl) {
			return ((ComponentReferenceImpl)o).getAnyAttribute();
		}
		
		if (o instanceof Service) {
			return ((Service)o).getAnyAttribute();
		}
		if (o instanceof ComponentServiceImpl) {
			return ((ComponentServiceImpl)o).getAnyAttribute();
		}
		// Any other element type is logged and gives null, which GetSemanticInfo treats as "no
		// annotation".
		System.out.println("Class "+o);
		return null;
	}
	
	/**
	 * Used to get values for name attribute of a given element.
	 * 
	 * @param o
	 * SCA model's element from where to get the elements.
	 *
	 * @return
	 * <code>String</code> with respective value, null if none found.
	 */
	public static String getName(EObject o) {
		// Unlike getAnyAttributes, Component is tested before Composite here; a null result means
		// the type is not handled.
		System.out.println("getName of "+ o);
		if (o instanceof Component) {
			return ((Component)o).getName();
		}
		if (o instanceof ComponentImpl) {
			return ((ComponentImpl)o).getName();
		}
		
		if (o instanceof Composite) {
			return ((Composite)o).getName();
		}
		if (o instanceof CompositeImpl) {
			return ((CompositeImpl)o).getName();
		}
		
		if (o instanceof Property) {
			return ((Property)o).getName();
		}
		
		if (o instanceof Reference) {
			return ((Reference)o).getName();
		}
		
		if (o instanceof ComponentReferenceImpl) {
			return ((ComponentReferenceImpl)o).getName();
		}
		
		if (o instanceof Service) {
			return ((Service)o).getName();
		}
		if (o instanceof ComponentServiceImpl) {
			return ((ComponentServiceImpl)o).getName();
		}
		
		return null;
	}

	/**
	 * Used to get properties for a given element.
	 * 
	 * @param o
	 * SCA model's element from where to get the elements.
	 *
	 * @return
	 * <code>EList</code> with respective values, null if none found.
	 */
	public static EList getProperties(EObject o) {
		// Only composites and components carry properties; any other element, including a Property
		// itself, gives null.
		System.out.println("getProperties of "+ o);
		if (o instanceof Composite) {
			return ((Composite)o).getProperty();
		}
		if (o instanceof CompositeImpl) {
			return ((CompositeImpl)o).getProperty();
		}
		
		if (o instanceof Component) {
			return ((Component)o).getProperty();
		}
		if (o instanceof ComponentImpl) {
			return ((ComponentImpl)o).getProperty();
		}
		
		return null;
	}
	
	/**
	 * Used to get references for a given element.
	 * 
	 * @param o
	 * SCA model's element from where to get the elements.
	 *
	 * @return
	 * <code>EList</code> with respective values, null if none found.
	 */
	public static EList getReferences(EObject o) {
		// Only composites and components carry references; for other element types the null result
		// makes Matcher return EQUIVALENT or FAIL depending on which side it is.
		System.out.println("getReferences of "+ o);
		if (o instanceof Composite) {
			return ((Composite)o).getReference();
		}
		if (o instanceof CompositeImpl) {
			return ((CompositeImpl)o).getReference();
		}
		
		if (o instanceof Component) {
			return ((Component)o).getReference();
		}
		if (o instanceof ComponentImpl) {
			return ((ComponentImpl)o).getReference();
		}
		
		return null;
	}
	
	/**
	 * Used to get services for a given element.
	 * 
	 * @param o
	 * SCA model's element from where to get the elements.
	 *
	 * @return
	 * <code>EList</code> with respective values, null if none found.
	 */
	public static EList getServices(EObject o) {
		// Only composites and components carry services; other element types give null.
		System.out.println("getServices of "+o);
		if (o instanceof Composite) {
			return ((Composite)o).getService();
		}
		if (o instanceof CompositeImpl) {
			return ((CompositeImpl)o).getService();
		}

		if (o instanceof Component) {
			return ((Component)o).getService();
		}
		if (o instanceof ComponentImpl) {
			return ((ComponentImpl)o).getService();
		}
		
		return null;
	}

	/**
	 * Hided Default constructor.
	 */
	private GetSyntacticInfo() { }
}
