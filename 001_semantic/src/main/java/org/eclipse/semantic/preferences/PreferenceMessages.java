/*
 * Fills the static string fields from the "preferences" message bundle when the class is first
 * loaded.
 */
package org.eclipse.semantic.preferences;

import org.eclipse.osgi.util.NLS;

public class PreferenceMessages extends NLS {

	public static String chooseProjects;
	static {
		// initialize resource bundle
		NLS.initializeMessages("org.eclipse.semantic.preferences.preferences", PreferenceMessages.class);
	}
}
