package org.eclipse.semantic.example;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.semantic.matcher.impl.CompositeServiceSemanticTraderImpl;
import org.eclipse.semantic.preferences.Preferences;

/**
 * Plays a plug-in that calls the matcher. Arguments: "-abstract FILE" or "-model RESOURCE NAME", then the folders
 * to open as workspace projects and select, as a user would; without folders, the projects already selected are
 * used. Prints each matching composite's URI on a line of its own, after "match ".
 */
public class MatchApplication implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		// The first argument picks the form of the query: "-model" takes two more arguments,
		// anything else takes one.
		List<String> args = new ArrayList<String>(Arrays.asList((String[]) context.getArguments().get(IApplicationContext.APPLICATION_ARGS)));
		boolean model = args.get(0).equals("-model");
		// For "-model shop.owl Order a b" the query is [shop.owl, Order] and the folders are [a,
		// b]; for "-abstract x.composite a" the query is [x.composite].
		List<String> query = new ArrayList<String>(args.subList(1, model ? 3 : 2));
		List<String> folders = args.subList(model ? 3 : 2, args.size());

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		List<String> projects = new ArrayList<String>();
		for (String folder : folders) {
			File location = new File(folder).getAbsoluteFile();
			// The project is named after the folder's last path element, so an existing project of
			// that name is reused with its own location.
			IProject project = workspace.getRoot().getProject(location.getName());
			if (!project.exists()) {
				IProjectDescription description = workspace.newProjectDescription(location.getName());
				description.setLocation(new Path(location.getPath()));
				project.create(description, null);
			}
			project.open(null);
			projects.add(project.getName());
		}
		// Without folders the selection stays as it was.
		if (!projects.isEmpty()) {
			Preferences.setSelectedProjects(projects.toArray(new String[0]));
		}
		workspace.save(true, null);

		System.out.println("selected projects: " + Arrays.toString(Preferences.getSelectedProjects()));
		CompositeServiceSemanticTraderImpl matcher = CompositeServiceSemanticTraderImpl.createDefault();
		List<URI> matches = model ? matcher.findMatchingComposites(query.get(0), query.get(1))
				: matcher.findMatchingComposites(new File(query.get(0)).getAbsoluteFile().toURI());
		for (URI match : matches) {
			System.out.println("match " + match);
		}
		return EXIT_OK;
	}

	public void stop() {
		// nothing to stop: start runs to its end
	}
}
