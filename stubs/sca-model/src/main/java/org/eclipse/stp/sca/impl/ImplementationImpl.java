/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.stp.sca.Implementation;

public class ImplementationImpl extends ScaObjectImpl implements Implementation {

	public ImplementationImpl(EClass eClass) {
		super(eClass);
	}
}
