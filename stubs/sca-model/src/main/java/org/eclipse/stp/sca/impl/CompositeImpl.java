/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.Composite;
import org.eclipse.stp.sca.Property;
import org.eclipse.stp.sca.Reference;
import org.eclipse.stp.sca.Service;
import org.eclipse.stp.sca.Wire;

public class CompositeImpl extends ScaObjectImpl implements Composite {

	public CompositeImpl(EClass eClass) {
		super(eClass);
	}

	public void setName(String name) {
		set("name", name);
	}

	public String getTargetNamespace() {
		return (String) get("targetNamespace");
	}

	public boolean isLocal() {
		return (Boolean) get("local");
	}

	public boolean isSetLocal() {
		return isSet("local");
	}

	public EList<Service> getService() {
		return list("service");
	}

	public EList<Property> getProperty() {
		return list("property");
	}

	public EList<Component> getComponent() {
		return list("component");
	}

	public EList<Reference> getReference() {
		return list("reference");
	}

	public EList<Wire> getWire() {
		return list("wire");
	}

	public EList<String> getInclude() {
		return list("include");
	}
}
