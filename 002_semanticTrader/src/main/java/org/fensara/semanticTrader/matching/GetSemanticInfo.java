package org.fensara.semanticTrader.matching;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * Used to read semantic elements from the <b>SCA model</b>.
 */
public class GetSemanticInfo {
	private String ontologyURI;
	private String conceptName;

	/**
	 * Constructor.
	 *
	 * @param o
	 * Data model from where read semantic annotations from.
	 */
	public GetSemanticInfo(EObject o) {
		// A null map, as getAnyAttributes returns for element kinds it does not handle, leaves
		// both values null.
		FeatureMap attributes = GetSyntacticInfo.getAnyAttributes(o);
		
		// Set both to null, so we know if they've been really read.
		this.ontologyURI = null;
		this.conceptName = null;
		
		if (attributes == null) return;
		
		int mapsize = attributes.size();
		int i;
		
		for (i = 0; i < mapsize; i++) {
			FeatureMap.Entry entry = attributes.get(i);
			
			EStructuralFeature key = entry.getEStructuralFeature();
			String value = (String)entry.getValue();
			
			// HARDCODED VALUE
			if (key.getName().equals("modelReference")) {
				String[] parts = value.split("#");
				this.ontologyURI = parts[0];
				this.conceptName = parts.length > 1 ? parts[1] : null;
				
				// ontologyURI is never null after split, so this returns only when no "#" part was
				// found.
				if (this.ontologyURI == null || this.conceptName == null) {
					return;
				}			
			}
		}	
		
		// If we looped through all of them, but not get values...
		if (i == mapsize) {
			return;
		}		
	}

	public final String getOntologyURI() {
		return ontologyURI;
	}

	public final String getConceptName() {
		return conceptName;
	}
}
