/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * What services and references have in common: a name, an interface, bindings and foreign attributes.
 */
public interface Contract extends EObject {
	String getName();

	FeatureMap getInterfaceGroup();

	Interface getInterface();

	EList<Operation> getOperation();

	FeatureMap getBindingGroup();

	EList<Binding> getBinding();

	Callback getCallback();

	FeatureMap getAny();

	List<QName> getPolicySets();

	List<QName> getRequires();

	FeatureMap getAnyAttribute();
}
