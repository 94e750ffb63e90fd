/* Stand-in for the SCA 1.0 assembly model (org.eclipse.stp.sca), which no registry serves: only what this project calls. */
package org.eclipse.stp.sca.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.stp.sca.Binding;
import org.eclipse.stp.sca.Callback;
import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.ComponentReference;
import org.eclipse.stp.sca.ComponentService;
import org.eclipse.stp.sca.Composite;
import org.eclipse.stp.sca.Contract;
import org.eclipse.stp.sca.DocumentRoot;
import org.eclipse.stp.sca.Implementation;
import org.eclipse.stp.sca.Interface;
import org.eclipse.stp.sca.Operation;
import org.eclipse.stp.sca.Property;
import org.eclipse.stp.sca.Reference;
import org.eclipse.stp.sca.ScaPackage;
import org.eclipse.stp.sca.Service;
import org.eclipse.stp.sca.Wire;

/**
 * Builds the SCA assembly model in code. Its ExtendedMetaData annotations map it to the SCA 1.0 schema:
 * element and attribute names, substitution groups for implementation, interface and binding, and lax
 * wildcards for elements and attributes of other namespaces.
 */
public class ScaPackageImpl extends EPackageImpl implements ScaPackage {
	private static final String TNS = "##targetNamespace";
	private static final EClassifier STRING = EcorePackage.Literals.ESTRING;
	private static final EClassifier QNAME = XMLTypePackage.Literals.QNAME;

	private final Map<EClass, Function<EClass, EObject>> creators = new HashMap<EClass, Function<EClass, EObject>>();
	private EClass documentRoot;
	private EDataType listOfQNames;

	/**
	 * Each call builds a new package, unlike a generated EMF init, which returns the package
	 * already registered under its namespace URI and freezes the one it builds.
	 */
	public static ScaPackage init() {
		ScaPackageImpl sca = new ScaPackageImpl();
		sca.createContents();
		return sca;
	}

	private ScaPackageImpl() {
		super(eNS_URI, new ScaFactoryImpl());
		setName("sca");
		setNsPrefix("sca");
		setNsURI(eNS_URI);
	}

	/** Creates the implementation object of a concrete class of this package. */
	EObject create(EClass eClass) {
		return creators.get(eClass).apply(eClass);
	}

	private void createContents() {
		listOfQNames = EcoreFactory.eINSTANCE.createEDataType();
		listOfQNames.setName("ListOfQNames");
		listOfQNames.setInstanceClass(List.class);
		getEClassifiers().add(listOfQNames);

		documentRoot = eClass("DocumentRoot", DocumentRoot.class, DocumentRootImpl::new);
		annotate(documentRoot, "name", "", "kind", "mixed");
		featureMap(documentRoot, "mixed", "kind", "elementWildcard", "name", ":mixed");
		prefixMap("xMLNSPrefixMap", "xmlns:prefix");
		prefixMap("xSISchemaLocation", "xsi:schemaLocation");

		EClass implementation = substitutionGroup("Implementation", Implementation.class, "implementation");
		attribute(member(implementation, "JavaImplementation", "implementation.java", ImplementationImpl::new), "class", STRING);
		attribute(member(implementation, "SCAImplementation", "implementation.composite", ImplementationImpl::new), "name", QNAME);

		EClass anInterface = substitutionGroup("Interface", Interface.class, "interface");
		attribute(member(anInterface, "JavaInterface", "interface.java", InterfaceImpl::new), "interface", STRING);
		attribute(member(anInterface, "WSDLPortType", "interface.wsdl", InterfaceImpl::new), "interface", STRING);

		EClass binding = substitutionGroup("Binding", Binding.class, "binding");
		attribute(binding, "uri", STRING);
		attribute(binding, "name", STRING);
		member(binding, "SCABinding", "binding.sca", BindingImpl::new);
		member(binding, "WebServiceBinding", "binding.ws", BindingImpl::new);

		EClass operation = eClass("Operation", Operation.class, OperationImpl::new);
		attribute(operation, "name", STRING);
		policies(operation);

		EClass callback = eClass("Callback", Callback.class, CallbackImpl::new);
		featureMap(callback, "bindingGroup", "kind", "group", "name", "binding:group", "namespace", TNS);
		element(callback, "binding", binding, -1, "binding:group");

		EClass property = eClass("Property", Property.class, PropertyImpl::new);
		annotate(property, "kind", "mixed");
		featureMap(property, "mixed", "kind", "elementWildcard", "name", ":mixed");
		attribute(property, "name", STRING);
		anyAttribute(property);

		EClass contract = eClass("Contract", Contract.class, null);
		contract.setAbstract(true);
		attribute(contract, "name", STRING);
		policies(contract);
		featureMap(contract, "interfaceGroup", "kind", "group", "name", "interface:group", "namespace", TNS);
		element(contract, "interface", anInterface, 1, "interface:group");
		element(contract, "operation", operation, -1, null);
		featureMap(contract, "bindingGroup", "kind", "group", "name", "binding:group", "namespace", TNS);
		element(contract, "binding", binding, -1, "binding:group");
		element(contract, "callback", callback, 1, null);
		any(contract, null);
		anyAttribute(contract);

		EClass baseService = eClass("BaseService", org.eclipse.stp.sca.BaseService.class, null, contract);
		baseService.setAbstract(true);
		EClass componentService = eClass("ComponentService", ComponentService.class, ComponentServiceImpl::new, baseService);
		EClass service = eClass("Service", Service.class, ServiceImpl::new, baseService);
		attribute(service, "promote", STRING);
		EClass componentReference = eClass("ComponentReference", ComponentReference.class, ComponentReferenceImpl::new, contract);
		attribute(componentReference, "target", STRING);
		EClass reference = eClass("Reference", Reference.class, ReferenceImpl::new, contract);
		attribute(reference, "promote", STRING);

		EClass wire = eClass("Wire", Wire.class, WireImpl::new);
		attribute(wire, "source", STRING);
		attribute(wire, "target", STRING);

		EClass component = eClass("Component", Component.class, ComponentImpl::new);
		featureMap(component, "implementationGroup", "kind", "group", "name", "implementation:group", "namespace", TNS);
		element(component, "implementation", implementation, 1, "implementation:group");
		featureMap(component, "group", "kind", "group", "name", "group:component");
		element(component, "service", componentService, -1, "#group:component");
		element(component, "reference", componentReference, -1, "#group:component");
		element(component, "property", property, -1, "#group:component");
		any(component, null);
		attribute(component, "name", STRING);
		attribute(component, "autowire", EcorePackage.Literals.EBOOLEAN).setUnsettable(true);
		attribute(component, "constrainingType", QNAME);
		policies(component);
		anyAttribute(component);

		EClass composite = eClass("Composite", Composite.class, CompositeImpl::new);
		featureMap(composite, "group", "kind", "group", "name", "group:composite");
		EAttribute include = attribute(composite, "include", STRING);
		include.setUpperBound(-1);
		annotate(include, "kind", "element", "namespace", TNS);
		view(include, "#group:composite");
		element(composite, "service", service, -1, "#group:composite");
		element(composite, "property", property, -1, "#group:composite");
		element(composite, "component", component, -1, "#group:composite");
		element(composite, "reference", reference, -1, "#group:composite");
		element(composite, "wire", wire, -1, "#group:composite");
		any(composite, "#group:composite");
		attribute(composite, "name", STRING);
		attribute(composite, "targetNamespace", STRING);
		attribute(composite, "local", EcorePackage.Literals.EBOOLEAN).setUnsettable(true);
		attribute(composite, "constrainingType", QNAME);
		policies(composite);
		anyAttribute(composite);
		rootElement("composite", composite, null);
	}

	private EClass eClass(String name, Class<?> instanceClass, Function<EClass, EObject> creator, EClass... superTypes) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		eClass.setInstanceClass(instanceClass);
		for (EClass superType : superTypes) {
			eClass.getESuperTypes().add(superType);
		}
		getEClassifiers().add(eClass);
		annotate(eClass, "name", name, "kind", "elementOnly");
		if (creator != null) {
			creators.put(eClass, creator);
		}
		return eClass;
	}

	/** The abstract head of a substitution group, such as implementation, and its element in the document root. */
	private EClass substitutionGroup(String name, Class<?> instanceClass, String elementName) {
		EClass head = eClass(name, instanceClass, null);
		head.setAbstract(true);
		rootElement(elementName, head, null);
		return head;
	}

	/** A member of a substitution group, such as implementation.java, and its element in the document root. */
	private EClass member(EClass head, String name, String elementName, Function<EClass, EObject> creator) {
		EClass member = eClass(name, null, creator, head);
		rootElement(elementName, member, elementName.substring(0, elementName.indexOf('.')));
		return member;
	}

	private void rootElement(String elementName, EClass type, String affiliation) {
		EReference root = element(documentRoot, elementName.replace('.', '_'), type, -2, null);
		annotate(root, "name", elementName);
		if (affiliation != null) {
			annotate(root, "affiliation", affiliation);
		}
	}

	private EAttribute attribute(EClass owner, String name, EClassifier type) {
		EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
		attribute.setName(name);
		attribute.setEType(type);
		owner.getEStructuralFeatures().add(attribute);
		annotate(attribute, "kind", "attribute", "name", name);
		return attribute;
	}

	private void policies(EClass owner) {
		attribute(owner, "policySets", listOfQNames);
		attribute(owner, "requires", listOfQNames);
	}

	/** A contained element; one in a group is a view of that group, as are the elements of the document root. */
	private EReference element(EClass owner, String name, EClass type, int upperBound, String group) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(name);
		reference.setEType(type);
		reference.setContainment(true);
		reference.setUpperBound(upperBound);
		owner.getEStructuralFeatures().add(reference);
		annotate(reference, "kind", "element", "name", name, "namespace", TNS);
		if (group != null || owner == documentRoot) {
			view(reference, group);
		}
		return reference;
	}

	/** Makes the feature a view of its group, or of the document root's mixed content when group is null. */
	private static void view(EStructuralFeature feature, String group) {
		feature.setDerived(true);
		feature.setTransient(true);
		feature.setVolatile(true);
		if (group != null) {
			annotate(feature, "group", group);
		}
	}

	private EAttribute featureMap(EClass owner, String name, String... details) {
		EAttribute featureMap = attribute(owner, name, EcorePackage.Literals.EFEATURE_MAP_ENTRY);
		featureMap.setUpperBound(-1);
		annotate(featureMap, details);
		return featureMap;
	}

	private void any(EClass owner, String group) {
		EAttribute any = featureMap(owner, "any", "kind", "elementWildcard", "wildcards", "##other", "name", ":any",
				"processing", "lax");
		if (group != null) {
			view(any, group);
		}
	}

	private void anyAttribute(EClass owner) {
		featureMap(owner, "anyAttribute", "kind", "attributeWildcard", "wildcards", "##other",
				"name", ":anyAttribute", "processing", "lax");
	}

	private void prefixMap(String name, String xmlName) {
		EReference map = EcoreFactory.eINSTANCE.createEReference();
		map.setName(name);
		map.setEType(EcorePackage.Literals.ESTRING_TO_STRING_MAP_ENTRY);
		map.setContainment(true);
		map.setTransient(true);
		map.setUpperBound(-1);
		documentRoot.getEStructuralFeatures().add(map);
		annotate(map, "kind", "attribute", "name", xmlName);
	}

	private static void annotate(EModelElement element, String... details) {
		org.eclipse.emf.ecore.EAnnotation annotation = element.getEAnnotation(ExtendedMetaData.ANNOTATION_URI);
		if (annotation == null) {
			annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource(ExtendedMetaData.ANNOTATION_URI);
			element.getEAnnotations().add(annotation);
		}
		for (int i = 0; i < details.length; i += 2) {
			annotation.getDetails().put(details[i], details[i + 1]);
		}
	}
}
