/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.stp.sca.Composite;
import org.eclipse.stp.sca.DocumentRoot;

public class DocumentRootImpl extends ScaObjectImpl implements DocumentRoot {

	public DocumentRootImpl(EClass eClass) {
		super(eClass);
	}

	public Composite getComposite() {
		return (Composite) get("composite");
	}

	public void setComposite(Composite composite) {
		set("composite", composite);
	}
}
