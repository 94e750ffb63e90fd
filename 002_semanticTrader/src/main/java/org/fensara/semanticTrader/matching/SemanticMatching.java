package org.fensara.semanticTrader.matching;

import com.hp.hpl.jena.ontology.Individual;
import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.ontology.OntResource;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Semantic matching with Jena APIs
 */
public class SemanticMatching {	
	/**
	 * Shared static state: match writes these and then reads them, so concurrent calls can mix
	 * results.
	 */
	private static OntResource rqtConcept, advConcept; // The concepts
	private static OntModel rqtModel = null, advModel = null, sharedModel = null; // The ontologies
	private static Hashtable< String, OntModel >models = 
		new Hashtable<String, OntModel>(); // The loaded ontologies, by URI

	protected SemanticMatching() { }

	/**
	 * Used to load ontology if necessary
	 * 
	 * @param advConceptName
	 * Concept name, found on the requested service.
	 * 
	 * @param advOntologyURI
	 * ontologie URI for the given concept
	 * 
	 * @param rqtConceptName
	 * Concept name, found on the advertised service.
	 * 
	 * @param rqtOntologyURI
	 * ontologie URI for the given concept
	 */
	public static void tryToLoadOntology(String advConceptName, String advOntologyURI,
								  		 String rqtConceptName, String rqtOntologyURI) {
		// equalsIgnoreCase runs before the null check, so a null advOntologyURI throws here; URI
		// case is ignored when choosing the shared model.
		if (advOntologyURI.equalsIgnoreCase(rqtOntologyURI) && (advOntologyURI != null)) {
			sharedModel = loadModel(advOntologyURI);
			
			if (sharedModel == null) System.out.println("sharedModel = null");
			
			// Both concepts are searched in the one shared model when the URIs match.
			advConcept = chercherResource(advConceptName, sharedModel.listClasses());
			rqtConcept = chercherResource(rqtConceptName, sharedModel.listClasses());
		} else {
			// Each concept is searched in its own ontology.
			advModel = loadModel(advOntologyURI);
			rqtModel = loadModel(rqtOntologyURI);
			advConcept = chercherResource(advConceptName, advModel.listClasses());
			rqtConcept = chercherResource(rqtConceptName, rqtModel.listClasses());
		}	
	}

	/**
	 * Gives the ontology of the URI, loading it the first time it is asked for.
	 */
	private static OntModel loadModel(String ontologyURI) {
		// Verifies if the Ontology has already been loaded
		if (!models.containsKey(ontologyURI)) {
			LoadOwlURI(ontologyURI);
			// The model is cached even when reading failed, so a bad URI stays cached as an
			// empty or partial model.
			models.put(ontologyURI, sharedModel);
		}
		return models.get(ontologyURI);
	}

	/**
	 * Used to load ontologies.
	 *
	 * @param OntologyURI
	 *  <code>OntologyURI</code> value for the new ontology to load.
	 */
	private static void LoadOwlURI(String OntologyURI) {
		// The micro rule reasoner makes inferred subclass, instance and equivalence links visible
		// to the list calls used below.
		sharedModel = ModelFactory
		.createOntologyModel(OntModelSpec.OWL_MEM_MICRO_RULE_INF, null);
		try {
			// A read failure is only logged; callers then find no concepts and get UNCLASSIFIED.
			sharedModel.read(OntologyURI);
		} catch (Exception e) {
			System.out.println("****"+OntologyURI + "***:File not found");
			System.out.println("Exception : "+e);
		}		
	}

	/**
	 * Used to find concept in an hierachy, with a recursive search through
	 * the instances of each class.
	 *
	 * @param c1
	 * Local name of the concept to find.
	 *
	 * @param it
	 * All classes to search for.
	 * 
	 * @return
	 * <code>c1</code>'s <code>OntResource</code>, <code>null</code> if not found. 
	 */
	private static OntResource chercherResource(String c1, Iterator<OntResource> it) {
		OntResource result = null, onCls, aux;
		boolean trouve = false;

		// Local names match ignoring case; the first class found wins, and when nothing matches,
		// the instances of each class are searched recursively.
		while (it.hasNext() && !trouve) {			
			onCls = it.next();
			if (onCls != null) {
				if (onCls.getLocalName() != null && onCls.getLocalName().equalsIgnoreCase(c1)) {
					trouve = true;
					result = onCls;
				} else
					if ((onCls instanceof OntClass) && (((OntClass) onCls).listInstances() != null)) {
						// Instances of the class are searched recursively when its own local name
						// does not match.
						aux = chercherResource(c1, ((OntClass) onCls).listInstances());
						if (aux != null)
							return aux;
						else
							result = chercherResource(c1, ((OntClass) onCls).listInstances());
					} else
						result = null;
			} else
				result = null;
		}
		return result;
	}

	/**
	 * Used to compute the matching degree between two concets from ontologies.
	 *
	 * @param advConceptName 
	 * Local name of the first concept as found in advertised description.
	 *
	 * @param advOntologyURI
	 * URI of ontology associated with advConceptName.
	 *
	 * @param rqtConceptName
	 * Local name of the second concept as found in requested description.
	 *
	 * @param rqtOntologyURI
	 * URI of ontology associated with rqtConceptName.
	 * 
	 * @return 
	 * conformity value of <code>advConceptName</code> and <code>rqtConceptName</code>.
	 */
	public static int match(String advConceptName, String advOntologyURI, String rqtConceptName, String rqtOntologyURI) {
		// Load ontologies
		tryToLoadOntology(advConceptName, advOntologyURI, rqtConceptName, rqtOntologyURI);
		
		// If either concept is not found the result is UNCLASSIFIED, not FAIL.
		if ((advConcept != null) && (rqtConcept != null)) {
			// Tests run from strongest to weakest, so the first relation that holds decides the
			// degree.
			if (equivalent(advConcept, rqtConcept))
				return MatchingValues.EQUIVALENT;
			else if (subsumes(advConcept, rqtConcept))
				return MatchingValues.SUBSUMES;
			else if (subsumes_invert(advConcept, rqtConcept))
				return MatchingValues.SUBSUMES_INVERT;
			else if (instanceOfsameClass(advConcept, rqtConcept))
				return MatchingValues.HASSAMECLASS;
			else
				return MatchingValues.FAIL;
		} else
			return MatchingValues.UNCLASSIFIED;
	}

	/**
	 * Used to test if two resources are equivalent to the respect of RDFS.
	 *
	 * @param advConcept
	 * First resource to check for equivalence.
	 *
	 * @param rqtConcept
	 * Second resource to check for equivalence.
	 *
	 * @return
	 * true if <code>advConcept</code> equals <code>rqtConcept</code>.
	 */
	private static boolean equivalent(OntResource advConcept, OntResource rqtConcept) {
		boolean result = false;
		boolean trouve = false;
		Iterator it = null;

		// Identical local names count as equivalent even when the resources come from different
		// ontologies.
		if (advConcept.getLocalName().equals(rqtConcept.getLocalName()))
			return true;
		// in order to verify if rqtConcept.getLocalNam belongs to AdvConcept
		// SameAs or EquivalentClass
		it = advConcept.listSameAs();
		if (it != null)
			trouve = isElementInlist(rqtConcept.getLocalName(), it);
		if (trouve)
			result = trouve;
		else if (advConcept instanceof OntClass) {
			it = ((OntClass) advConcept).listEquivalentClasses();
			result = isElementInlist(rqtConcept.getLocalName(), it);
		}
		return result;
	}

	/**
	 * Used to test if the second resource is a subset of the first.
	 *
	 * @param advConcept
	 * set of resources.
	 *
	 * @param rqtConcept 
	 * subset of <code>advConcept</code>
	 * 
	 * @return
	 * <code>true</code> if <code>rqtConcept</code> is a subset of <code>advConcept</code>, <code>false</code> otherwise.
	 */
	private static boolean subsumes(OntResource advConcept, OntResource rqtConcept) {
		boolean result = false;

		Iterator it = null;

		// A class subsumes a subclass, or an individual that is one of its instances.
		if ((advConcept instanceof OntClass) && (rqtConcept instanceof OntClass))
			it = ((OntClass) advConcept).listSubClasses();
		else if ((advConcept instanceof OntClass) && (rqtConcept instanceof Individual))
			it = ((OntClass) advConcept).listInstances();
		if (it != null)
			result = isElementInlist(rqtConcept.getLocalName(), it);
		return result;
	}

	/**
	 * Used to test if the first resource is a subset of the second.
	 *
	 * @param advConcept
	 * subset of <code>rqtConcept</code>
	 *
	 * @param rqtConcept 
	 * set of resources.
	 * 
	 * @return
	 * <code>true</code> if <code>advConcept</code> is a subset of <code>rqtConcept</code>, <code>false</code> otherwise.
	 */
	private static boolean subsumes_invert(OntResource advConcept, OntResource rqtConcept) {
		boolean result = false;
		Iterator it = null;
		// Mirror of subsumes: advConcept must be a subclass of, or an instance of, rqtConcept.
		if ((advConcept instanceof OntClass) && (rqtConcept instanceof OntClass))
			it = ((OntClass) rqtConcept).listSubClasses();
		else if ((advConcept instanceof Individual) && (rqtConcept instanceof OntClass))
			it = ((OntClass) rqtConcept).listInstances();
		if (it != null)
			result = isElementInlist(advConcept.getLocalName(), it);
		return result;
	}

	/**
	 * Used to test if two resources are instances of the sane Class.
	 *
	 * @param advConcept
	 * first instance
	 *
	 * @param rqtConcept
	 * second instance
	 *
	 * @return
	 * <code>true</code> if <code>rqtConcept</code> instance of the same class than <code>advConcept</code>.
	 */
	private static boolean instanceOfsameClass(OntResource advConcept, OntResource rqtConcept) {
		boolean result = false;
		Iterator<OntResource> it = null;
		OntResource advType;
		if ((advConcept instanceof Individual)
				&& (rqtConcept instanceof Individual)) {

			// The advertised individual's type is looked up by local name in sharedModel only, so
			// this needs a shared ontology to have been loaded.
			advType = chercherResource(advConcept.getRDFType().getLocalName(), sharedModel.listClasses());
			if (advType != null)
				it = ((OntClass) advType).listInstances();
			if (it != null)
				result = isElementInlist(rqtConcept.getLocalName(), it);
		}
		return result;
	}

	/**
	 * Used to check if an element belongs to a set
	 *
	 * @param element
	 * Element to search for.
	 * 
	 * @param it
	 * Set of elements to search in.
	 * 
	 * @return
	 * <code>true</code> if found, <code>false</code> otherwise.
	 */
	private static boolean isElementInlist(String element, Iterator<OntResource> it) {
		// A null iterator counts as not found.
		if (it == null) {
			return false;
		}		
		boolean trouve = false;
		OntResource onCls = null;

		while (it.hasNext() && !trouve) {
			onCls = it.next();

			if (onCls != null) {
				if (onCls.getLocalName() != null){
					// Membership compares local names ignoring case, so resources from different
					// namespaces with the same name count as members.
					if (onCls.getLocalName().equalsIgnoreCase(element)){
						trouve = true;
					}
				}
			}
		}
		return trouve;
	}
}
