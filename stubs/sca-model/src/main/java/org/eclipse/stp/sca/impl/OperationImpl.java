/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.stp.sca.Operation;

public class OperationImpl extends ScaObjectImpl implements Operation {

	public OperationImpl(EClass eClass) {
		super(eClass);
	}
}
