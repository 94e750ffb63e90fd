package org.eclipse.semantic.matcher.impl;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.semantic.matcher.CompositeServiceMatching;
import org.eclipse.semantic.preferences.Preferences;
import org.eclipse.stp.sca.Composite;
import org.fensara.semanticTrader.util.CompInfo;
import org.fensara.semanticTrader.util.Parser;
import org.fensara.semanticTrader.util.Provider;

public class CompositeServiceSemanticTraderImpl implements CompositeServiceMatching {

	static Provider PROVIDER = new Provider("eclipseProvider", "stubKey");
	private ServiceSemanticTrader trader;
	private Map<String, URL> compositeURLs;

	
	
	
	/**
	 * Collects every ".composite" file in the projects chosen in the preferences; empty names,
	 * such as the single entry split from an empty preference, and projects that are deleted or
	 * closed are skipped.
	 */
	public static CompositeServiceSemanticTraderImpl createDefault() throws CoreException {
		final String[] selectedProjects = Preferences.getSelectedProjects();
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		final List <URI> composites = new ArrayList< URI > ();
		for ( String projectName : selectedProjects ) {
			if ( projectName.length() > 0 && root.getProject(projectName).isAccessible() )
			  root.getProject(projectName).accept( new IResourceVisitor() {
				
				@Override
				public boolean visit(IResource resource) throws CoreException {
					if ( resource.getName().endsWith( ".composite" ) )
						composites.add( resource.getLocation().toFile().toURI() );
					// Returning true makes the visitor descend into folders, so nested composites
					// are found too.
					return true;
				}
			});
		}
		return new CompositeServiceSemanticTraderImpl( composites);
	}

	
	
	
	/**
	 * Each given composite is parsed and saved into a registry that starts empty for this
	 * instance.
	 */
	public CompositeServiceSemanticTraderImpl(List <URI> composites) {
		// Create the "registry" in the resources folder.
		new File("resources").mkdirs();
		if (!new File("resources/registry.properties").exists()) {
			try {
				// Copied only when no registry file exists yet, so an existing file is kept.
				BufferedReader r = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("registry.properties")));
				PrintStream o = new PrintStream("resources/registry.properties");
				String line = null;
				while ((line = r.readLine()) != null) o.println(line);
				r.close();
				o.close();
			} catch (Exception e) {
				System.err.println("Could not write registry.properties file");
				e.printStackTrace();
			}
		}
		trader = new ServiceSemanticTrader();
		// The in-memory registry replaces the trader's default one, so nothing saved here outlives
		// the JVM.
		trader.setRegistry(new EclipseSemanticRegistry());
	
		
		// Maps the key the trader assigns on save to the file the composite came from, so matches
		// can be turned back into file URIs.
		compositeURLs = new HashMap<String, URL>();
		for ( URI composite : composites )
		  saveComposite(composite);
	}

	/**
	 * Find the concrete composites declared in the registry whose services
	 * match those of the given abstract composite.
	 * 
	 * @return The list of matching composite URIs.
	 * @throws Exception
	 *             When the composite could not be loaded or matched.
	 */
	public List<URI> findMatchingComposites(URI abstractCompositeURI) throws Exception {
		Composite abstractComposite = Parser.parseCompositeFromUrl(abstractCompositeURI.toURL().toString());
		List<URI> concreteCompositeURIs = new ArrayList<URI>();
		List<CompInfo> matchingComps = trader.findConcreteCompositesServices( abstractComposite);
		if (matchingComps != null) for (CompInfo comp : matchingComps) {
			// Null when the key was never saved through this instance, in which case the following
			// toURI call throws.
			URL source = getSourceCompositeURL(comp);
			concreteCompositeURIs.add(source.toURI());
		}

		return concreteCompositeURIs;
	}

	public void saveComposite(Composite composite) {
		try {
			// A composite that fails to save is only logged and left out of the map, so it can
			// never be returned as a match.
			compositeURLs.put(trader.saveComposite(composite, PROVIDER), new URI(composite.eResource().getURI().toString()).toURL());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveComposite(URI compositeURI) {
		try {
			Composite composite = Parser.parseCompositeFromUrl(compositeURI.toURL().toString());
			compositeURLs.put(trader.saveComposite(composite, PROVIDER), compositeURI.toURL());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get from the composite information the URL of the composite file it
	 * was loaded from.
	 * 
	 * @param comp
	 *            The composite information to get the source for.
	 * @return The URL of the source composite file.
	 */
	private URL getSourceCompositeURL(CompInfo comp) {
		return compositeURLs.get(comp.getCompKey());
	}


	/**
	 * This implementation temporarily saves the composite created in the parameters.
	 */
	public List<URI> findMatchingComposites(String modelResource, String refName) throws Exception { 
		// Stays null when generating or matching fails, so callers must handle null as well as an
		// empty list.
		List<URI> matches = null;
		try {
			URI compositeURI = generateComposite(modelResource, refName);
			matches = findMatchingComposites(compositeURI);
			// The temporary file is deleted only on success; after an exception it is left behind.
			new File(compositeURI).delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return matches;
	}

	/**
	 * Writes a copy of the template with the placeholder replaced by "modelResource#refName", for
	 * example "model.ecore#Order".
	 */
	private URI generateComposite(String modelResource, String refName) throws IOException {
		File tempFile = File.createTempFile("abstract", ".composite");
		BufferedReader reader = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("abstractCompositeTemplate.composite")));
		PrintStream output = new PrintStream(tempFile);
		String line = null;
		while ((line = reader.readLine()) != null)
			output.println(line.replace("REPLACE_BY_MODEL_REFERENCE", modelResource+"#"+refName));
		reader.close();
		output.close();
		return tempFile.toURI();
	}


}
