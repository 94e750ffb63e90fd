package org.fensara.semanticTrader.matching;

import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This class takes the two descriptions and returns the matching degree.
 */
public class Matcher {

	/**
	 * Used to match an advertised composition with a requested one.
	 * 
	 * @param advEObject
	 * syntactic and semantic representation of the informations relative to the
	 * advertised composition.
	 * 
	 * @param rqtEObject
	 * syntactic and semantic representation of the informations relative to the
	 * requested composition.
	 * 
	 * @return
	 * the matching degree.
	 */
	public final int match (EObject advEObject, EObject rqtEObject) {
		// Get the SCA description for advertised and requested composite apps.
		EList advListRef = GetSyntacticInfo.getReferences(advEObject);
		// These lists may be null for element types GetSyntacticInfo does not handle; the list
		// matcher turns that into EQUIVALENT or FAIL.
		EList rqtListRef = GetSyntacticInfo.getReferences(rqtEObject);
		EList advListSer = GetSyntacticInfo.getServices(advEObject);
		EList rqtListSer = GetSyntacticInfo.getServices(rqtEObject);
		EList advListPro = GetSyntacticInfo.getProperties(advEObject);
		EList rqtListPro = GetSyntacticInfo.getProperties(rqtEObject);

		String rqtName = GetSyntacticInfo.getName(rqtEObject);
		String advName = GetSyntacticInfo.getName(advEObject);

		System.out.println("Matching of : " + advName + " and "	+ rqtName);

		// Requested and advertised arguments are swapped here compared with services and
		// properties, so the requested references play the role of the advertised list.
		int resultReferencesMatching = match(rqtListRef, advListRef);
		int resultServicesMatching = match(advListSer, rqtListSer);
		int resultPropertiesMatching = match(advListPro, rqtListPro);

		// Controlling concepts
		GetSemanticInfo advEObjectSemanticInfo = new GetSemanticInfo(advEObject);
		String advOntoURI = advEObjectSemanticInfo.getOntologyURI();
		String advConceptName = advEObjectSemanticInfo.getConceptName();

		GetSemanticInfo rqtEObjectSemanticInfo = new GetSemanticInfo(rqtEObject);
		String rqtOntoURI = rqtEObjectSemanticInfo.getOntologyURI();
		String rqtConceptName = rqtEObjectSemanticInfo.getConceptName();

		System.out.println("URI##Concept : " + rqtOntoURI + "##" + rqtConceptName + 
				" and " + advOntoURI + "##" + advConceptName);

		/* The degree of matching between 2 composites can be deduced from the 
		 * result of the other matching (i.e. references matching, services,
		 * matching, etc.).
		 * 
		 * In this version, we compute the average by giving the same weight to
		 * references, services and properties.
		 * 
		 * resultReferencesMatching and resultServicesMatching and
		 * resultPropertiesMatching can be 0,1,2,3,4 or 5 according 
		 * MatchingValues values.
		 */
		int value;

		if ((advConceptName != null) && (rqtConceptName != null) && (advOntoURI != null)
			&& (rqtOntoURI != null)) 		
		{	
			System.out.println("  concepts : " + advConceptName + " and "	+ rqtConceptName);

			// Each side's concept and URI are trimmed so surrounding whitespace in modelReference
			// does not change ontology lookup.
			value = SemanticMatching.match(advConceptName.trim(), advOntoURI.trim(), rqtConceptName.trim(), rqtOntoURI.trim());

		} else if ((advConceptName == null) && (rqtConceptName == null))
		{ // Case where no semantic annotation (e.g. case of regression tests)
			// With no annotation on either side, the names decide; advName must not be null here
			// or this throws.
			if (advName.equals(rqtName)) value = MatchingValues.EQUIVALENT;
			else value = MatchingValues.FAIL;
		} else { // if only one element is not semantically annoted then we return 0
			value = MatchingValues.FAIL;
		}

		System.out.println("===");
		System.out.println("= root:"+value);
		System.out.println("= Ref:"+resultReferencesMatching);
		System.out.println("= Ser:"+resultServicesMatching);
		System.out.println("= Pro:"+resultPropertiesMatching);
		System.out.println("===");

		// Integer division of four 0..5 scores: 5+5+4+3 = 17 gives 4, so any score below the
		// maximum can lower the result by a full level.
		int result = (value + resultReferencesMatching + resultServicesMatching + resultPropertiesMatching) / 4;

		System.out.println("->value:" + result);

		return result;
	}

	/**
	 * Used to match services for a given model's element.
	 *
	 * @param listAdvSer
	 * list of semantic and syntactic elements characterizing services of
	 * advertised composite.
	 *
	 * @param listRqtSer
	 * list of semantic and syntactic elements characterizing services of
	 * requested composite..
	 *
	 * @return 
	 * the matching degree.
	 */
	public final int match (EList listAdvSer, EList listRqtSer) {

		int degree = 0;
		int degreeMax;

		int nbRqtSer;

		EObject bestMatch;
		EObject tempAdvSer = null;
		EObject tempRqtSer = null;

		GetSemanticInfo tempAdvSerSemanticInfo = null;
		GetSemanticInfo tempRqtSerSemanticInfo = null;

		String advConceptName = null;
		String advOntoURI = null;
		String rqtConceptName = null;
		String rqtOntoURI = null;

		Vector<EObject> listRqt = new Vector<EObject>();

		int finalMatching = 0;

		// in order to handle no syntactic conformance failure.
		if (listRqtSer == null) return MatchingValues.EQUIVALENT;
		if (listAdvSer == null) return MatchingValues.FAIL;
		if ((listRqtSer.size() == 0) && (listAdvSer.size() == 0)) return MatchingValues.EQUIVALENT;

		// return the best Value of the matching of : listAdvSer vs listRqtSer.
		if (listRqtSer.size() < listAdvSer.size()) return MatchingValues.FAIL;

		nbRqtSer = listRqtSer.size();

		// Establish, for each advertised service, the matching degree based on the
		// best requested service (the one with the best matching degree) of the
		// requested composite.
		for (int i = 0; i < listAdvSer.size(); i++) {
			// Get a synthax information about :
			tempAdvSer = (EObject)listAdvSer.get(i);

			// Get semantic information about advertised service
			tempAdvSerSemanticInfo = new GetSemanticInfo(tempAdvSer);
			advOntoURI = tempAdvSerSemanticInfo.getOntologyURI();
			advConceptName = tempAdvSerSemanticInfo.getConceptName();

			// no match found yet
			degreeMax = 0;
			bestMatch = null;

			// Stops once as many pairings have been recorded as there are requested elements.
			if (nbRqtSer <= listRqt.size()) break;

			for (int j = 0; j < listRqtSer.size(); j++) {				
				// Get a Sytax information about
				tempRqtSer = (EObject)listRqtSer.get(j);

				// Get Semantic element of requested service
				tempRqtSerSemanticInfo = new GetSemanticInfo(tempRqtSer);
				rqtOntoURI = tempRqtSerSemanticInfo.getOntologyURI();
				rqtConceptName = tempRqtSerSemanticInfo.getConceptName();

				// Perform matching according to description's type
				if ((advConceptName != null) && (advOntoURI != null) && (rqtConceptName != null) && (rqtOntoURI != null)) {
					degree = SemanticMatching.match(advConceptName.trim(), advOntoURI.trim(), rqtConceptName.trim(), rqtOntoURI.trim());

					// Only a strictly higher degree replaces the best candidate, so the first of
					// equal scores is kept.
					if(degree > degreeMax) {
						degreeMax = degree;
						bestMatch = tempRqtSer;
					}
				} else if ((advConceptName == null) && (advOntoURI == null) && (rqtConceptName == null) && (rqtOntoURI == null)) {
					String advName = GetSyntacticInfo.getName(tempAdvSer);
					String rqtName = GetSyntacticInfo.getName(tempRqtSer);

					System.out.println("No mdel ref : maching "+advName+" and "+rqtName);

					if (advName != null && rqtName != null && advName.equals(rqtName)) {
						// A name match sets the maximum directly, overriding any earlier semantic
						// degree for this advertised element.
						degreeMax = MatchingValues.EQUIVALENT;
						bestMatch = tempRqtSer;
					}
				} else {
					// This case happens when only one of the two model references has been found
					// which signifies a faulty SCA description.
					// The consequence is that both elements won't match.
				}				
			}

			// dégree which will be added to finalMatching
			if (bestMatch != null) {
				// Records the last requested element examined, not bestMatch, and the recorded
				// list is only used for its size.
				listRqt.add(tempRqtSer);
				finalMatching += degreeMax;
			}
		}

		// average for "finalMatching"
		if (listAdvSer.size() != 0) finalMatching = finalMatching / nbRqtSer;

		// The chain maps the average back onto a MatchingValues constant; any value above SUBSUMES
		// gives EQUIVALENT.
		if (finalMatching == MatchingValues.FAIL) return MatchingValues.FAIL;

		if (finalMatching == MatchingValues.UNCLASSIFIED) return MatchingValues.UNCLASSIFIED;

		if (finalMatching == MatchingValues.HASSAMECLASS) return MatchingValues.HASSAMECLASS;

		if (finalMatching == MatchingValues.SUBSUMES_INVERT) return MatchingValues.SUBSUMES_INVERT;

		if (finalMatching == MatchingValues.SUBSUMES) return MatchingValues.SUBSUMES;

		return MatchingValues.EQUIVALENT;
	}
}
