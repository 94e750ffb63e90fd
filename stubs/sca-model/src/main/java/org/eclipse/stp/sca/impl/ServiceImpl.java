/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.ComponentService;
import org.eclipse.stp.sca.Composite;
import org.eclipse.stp.sca.Service;

public class ServiceImpl extends ContractImpl implements Service {

	public ServiceImpl(EClass eClass) {
		super(eClass);
	}

	public String getPromote() {
		return (String) get("promote");
	}

	public ComponentService getPromote2() {
		String promote = getPromote();
		if (promote == null || !(eContainer() instanceof Composite)) {
			return null;
		}
		String[] names = promote.split("/");
		for (Component component : ((Composite) eContainer()).getComponent()) {
			if (names[0].equals(component.getName())) {
				for (ComponentService service : component.getService()) {
					if (names.length == 1 || names[1].equals(service.getName())) {
						return service;
					}
				}
			}
		}
		return null;
	}
}
