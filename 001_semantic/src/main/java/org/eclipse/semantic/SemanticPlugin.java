package org.eclipse.semantic;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the org.eclipse.semantic bundle; its preference store keeps the selected projects.
 */
public class SemanticPlugin extends AbstractUIPlugin {

	private static SemanticPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only between start and stop; getDefault gives null outside that span.
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static SemanticPlugin getDefault() {
		return plugin;
	}
}
