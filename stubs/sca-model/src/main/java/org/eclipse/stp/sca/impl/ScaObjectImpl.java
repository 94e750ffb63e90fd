/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca.impl;

import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * Base of the model objects: their values live in the features of their class, read here by name.
 */
public class ScaObjectImpl extends DynamicEObjectImpl {

	public ScaObjectImpl(EClass eClass) {
		super(eClass);
	}

	protected Object get(String featureName) {
		return eGet(eClass().getEStructuralFeature(featureName));
	}

	protected void set(String featureName, Object value) {
		eSet(eClass().getEStructuralFeature(featureName), value);
	}

	protected boolean isSet(String featureName) {
		return eIsSet(eClass().getEStructuralFeature(featureName));
	}

	@SuppressWarnings("unchecked")
	protected <T> EList<T> list(String featureName) {
		return (EList<T>) get(featureName);
	}

	protected FeatureMap featureMap(String featureName) {
		return (FeatureMap) get(featureName);
	}

	@SuppressWarnings("unchecked")
	protected List<QName> qNames(String featureName) {
		List<QName> value = (List<QName>) get(featureName);
		return value == null ? Collections.<QName>emptyList() : value;
	}

	public String getName() {
		return (String) get("name");
	}

	public FeatureMap getAnyAttribute() {
		return featureMap("anyAttribute");
	}

	public List<QName> getPolicySets() {
		return qNames("policySets");
	}

	public List<QName> getRequires() {
		return qNames("requires");
	}

	public FeatureMap getAny() {
		return featureMap("any");
	}

	public FeatureMap getGroup() {
		return featureMap("group");
	}

	public QName getConstrainingType() {
		return (QName) get("constrainingType");
	}
}
