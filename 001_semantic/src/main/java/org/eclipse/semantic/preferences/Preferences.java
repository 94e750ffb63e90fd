/*
 * Keeps the selected project names as one comma-joined string under "selectProjects". The plugin's
 * preference store is fetched lazily on first use and reused afterwards.
 */
package org.eclipse.semantic.preferences;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.semantic.SemanticPlugin;

/**
 * Reads and stores the projects selected in the plugin's preferences.
 */
public class Preferences {

	private static IPreferenceStore preferenceStore;

	public static synchronized void init() {
		if (preferenceStore == null) {
			preferenceStore = SemanticPlugin.getDefault().getPreferenceStore();
		}
	}

	public static String[] getSelectedProjects() {
		init();
		// An unset or empty value splits into a single empty string, which callers skip.
		return preferenceStore.getString( "selectProjects" ).split(",");
	}

	public static void setSelectedProjects(String[] selectedProjects) {
		init();
		StringBuilder builder = new StringBuilder();
		for ( String s : selectedProjects ) {
			builder.append( s );
			builder.append( "," );
		}
		// Drops the trailing comma. For example, {"a","b"} builds "a,b," and stores "a,b", while
		// an empty array stores "".
		if ( builder.length() > 0 )
			preferenceStore.setValue( "selectProjects", builder.substring( 0, builder.length() - 1 ) );
		else preferenceStore.setValue( "selectProjects", "" );
		
	}




	
}
