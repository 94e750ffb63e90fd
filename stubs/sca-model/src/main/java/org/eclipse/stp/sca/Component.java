/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface Component extends EObject {
	String getName();

	FeatureMap getImplementationGroup();

	/** Null for a component without implementation, that is an abstract one. */
	Implementation getImplementation();

	FeatureMap getGroup();

	EList<ComponentService> getService();

	EList<ComponentReference> getReference();

	EList<Property> getProperty();

	FeatureMap getAny();

	boolean isAutowire();

	boolean isSetAutowire();

	QName getConstrainingType();

	List<QName> getPolicySets();

	List<QName> getRequires();

	FeatureMap getAnyAttribute();
}
