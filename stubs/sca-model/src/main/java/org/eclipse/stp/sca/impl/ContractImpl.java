/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.stp.sca.Binding;
import org.eclipse.stp.sca.Callback;
import org.eclipse.stp.sca.Contract;
import org.eclipse.stp.sca.Interface;
import org.eclipse.stp.sca.Operation;

/**
 * Services and references of composites and components.
 */
public abstract class ContractImpl extends ScaObjectImpl implements Contract {

	protected ContractImpl(EClass eClass) {
		super(eClass);
	}

	public FeatureMap getInterfaceGroup() {
		return featureMap("interfaceGroup");
	}

	public Interface getInterface() {
		return (Interface) get("interface");
	}

	public EList<Operation> getOperation() {
		return list("operation");
	}

	public FeatureMap getBindingGroup() {
		return featureMap("bindingGroup");
	}

	public EList<Binding> getBinding() {
		return list("binding");
	}

	public Callback getCallback() {
		return (Callback) get("callback");
	}
}
