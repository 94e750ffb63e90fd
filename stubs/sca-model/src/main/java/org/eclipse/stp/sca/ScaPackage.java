/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.stp.sca.impl.ScaPackageImpl;

/**
 * The SCA assembly model as an Ecore package, with the extended metadata that maps it to SCA composite documents.
 */
public interface ScaPackage extends EPackage {
	String eNS_URI = "http://www.osoa.org/xmlns/sca/1.0";

	ScaPackage eINSTANCE = ScaPackageImpl.init();
}
