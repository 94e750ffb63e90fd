/*
 * Declares two ways to find matching composites: by an abstract composite's URI, or by a model
 * resource and reference name.
 */
package org.eclipse.semantic.matcher;

import java.net.URI;
import java.util.List;

public interface CompositeServiceMatching {
	

	List<URI> findMatchingComposites(URI abstractCompositeURI) throws Exception;

	List<URI> findMatchingComposites(String modelResource, String refName) throws Exception;

}
