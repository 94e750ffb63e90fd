/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface Composite extends EObject {
	String getName();

	void setName(String name);

	String getTargetNamespace();

	boolean isLocal();

	boolean isSetLocal();

	/** The child elements in document order; the lists below are views of it. */
	FeatureMap getGroup();

	EList<Service> getService();

	EList<Property> getProperty();

	EList<Component> getComponent();

	EList<Reference> getReference();

	EList<Wire> getWire();

	EList<String> getInclude();

	FeatureMap getAny();

	QName getConstrainingType();

	List<QName> getPolicySets();

	List<QName> getRequires();

	/** Attributes from other namespaces, such as sawsdl:modelReference. */
	FeatureMap getAnyAttribute();
}
