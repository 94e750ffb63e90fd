/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca;

/**
 * A service of a composite, promoting a service of one of its components.
 */
public interface Service extends BaseService {
	/** The promoted service, "component/service" or "component". */
	String getPromote();

	/** The component service named by promote, or null. */
	ComponentService getPromote2();
}
