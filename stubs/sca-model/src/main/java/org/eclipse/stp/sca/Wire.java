/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca;

import org.eclipse.emf.ecore.EObject;

public interface Wire extends EObject {
}
