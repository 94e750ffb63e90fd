/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.ComponentReference;
import org.eclipse.stp.sca.ComponentService;
import org.eclipse.stp.sca.Implementation;
import org.eclipse.stp.sca.Property;

public class ComponentImpl extends ScaObjectImpl implements Component {

	public ComponentImpl(EClass eClass) {
		super(eClass);
	}

	public FeatureMap getImplementationGroup() {
		return featureMap("implementationGroup");
	}

	public Implementation getImplementation() {
		return (Implementation) get("implementation");
	}

	public EList<ComponentService> getService() {
		return list("service");
	}

	public EList<ComponentReference> getReference() {
		return list("reference");
	}

	public EList<Property> getProperty() {
		return list("property");
	}

	public boolean isAutowire() {
		return (Boolean) get("autowire");
	}

	public boolean isSetAutowire() {
		return isSet("autowire");
	}
}
