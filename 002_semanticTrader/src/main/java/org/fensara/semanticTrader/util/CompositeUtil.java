/*
 * Helpers for SCA model objects from the STP library: tests for abstractness, and dumps to the
 * console. A component counts as abstract when it has no implementation, and a composite counts as
 * abstract when any one of its components does. The display methods only print and never change
 * the model. displayComponentList over a Vector hands each element to displayComponent, and
 * displayService prints the inherited base-service part through displayBaseService before its own
 * promote fields. Each method calls getters on its argument directly, so arguments must be
 * non-null.
 */
package org.fensara.semanticTrader.util;

import java.util.List;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.stp.sca.BaseService;
import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.Composite;
import org.eclipse.stp.sca.Service;

/**
 *
 * A set of utility functions to deal with the Service Component Architecture model: <br>
 * is a component or a composite abstract
 *
 */

public final class CompositeUtil
{
    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private CompositeUtil()
    {
        // non instanciable
    }

    /**
     * Returns true if the composite contains at least one abstract component.
     * Otherwise returns false.
     */
    public static boolean isAbstract(Composite composite)
    {
        EList<Component> components = composite.getComponent();
        // The scan runs in order and stops at the first component with no implementation, so a
        // composite with no components is not abstract.
        for (Component component : components)
        {
            //if abstract composite contains abstract component
            // then return directly true
            if (component.getImplementation() == null)
            {
                return true;
            }
        } //end for
        
        return false;
    }

    /**
     * Returns true if the component is abstract.
     * Returns false otherwise.
     */
    public static boolean isAbstract(Component component)
    {
        // A null implementation is the only test; services, references and properties are not
        // examined.
        return (component.getImplementation() == null);
    }

    /**
     * Displays each component in the componentsList:
     * Name.
     */
    public static void displayComponentList(String title, List<Component> componentsList)
    {
    	System.out.println(title);
        // Indexes are shown from 0: a list of three prints 0 / 3, 1 / 3 and 2 / 3, and an empty
        // list prints only the title and a blank line.
        for (int j = 0; j < componentsList.size(); j++)
        {
            Component c = componentsList.get(j);
            System.out.println("component " + j + " / " + componentsList.size() + "  " + c.getName());
        }
        System.out.println("\n");
    }

    /**
     * Displays a composite: Name and components.
     */
    public static void displayCompositeComponents(Composite composite)
    {
    	// Unlike displayComposite, this method prints each component by name and toString instead
    	// of the raw component list.
    	System.out.println("\n\n ===> displayComposite ............. \n\n");

    	System.out.println(" Composite Name : " + composite.getName());
    	System.out.println("\n" + composite);

        System.out.println(" Liste des composants du composite :");
        EList<Component> compList = composite.getComponent();
        for (Component component : compList)
        {
        	System.out.println(" component : " + component.getName());
        	System.out.println("\n" + component);
        }
        System.out.println("");

        System.out.println("\n\n ===>  ............. displayComposite \n\n");
    }
    
    /**
     * Displays each component of the list. 
     */
    public static void displayComponentList(Vector<Component> compList)
    {
    	System.out.println("\n\n===> displayComponentList ............. \n\n");

        // Each element gets the full displayComponent dump, banners included; an empty vector
        // prints only the opening banner.
        for (int i = 0; i < compList.size(); i++)
        {
            Component comp = compList.get(i);
            displayComponent(comp);
        }
    }

    /**
     * Displays a composite.
     */
    public static void displayComposite(Composite composite)
    {
    	// Shows the composite's own features; components appear only as the toString of the list,
    	// not one by one.
    	System.out.println("\n\n===> displayComposite ............. \n\n");

        // One println call joins the value of every getter, each labelled with its getter, so the
        // block is printed in one piece.
        System.out.println(
        		"\n===>  String getName() : " + composite.getName() 
        		+ "\n===>  FeatureMap getGroup() : " + composite.getGroup()
        		+ "\n===>  FeatureMap EList<Service> getService() : " + composite.getService()
        		+ "\n===>  EList<Reference> getReference() : " + composite.getReference()
        		+ "\n===>  EList<Component> getComponent() : " + composite.getComponent()
        		+ "\n===>  EList<Property> getProperty() : " + composite.getProperty()
        		+ "\n===>  EList<Wire> getWire() : " + composite.getWire()
        		+ "\n===>  EList<String> getInclude() : " + composite.getInclude()
        		+ "\n===>  FeatureMap getAny() : " + composite.getAny()
        		+ "\n===>  QName getConstrainingType() : " + composite.getConstrainingType()
        		+ "\n===>  boolean isLocal() : " + composite.isLocal()
        		+ "\n===>  boolean isSetLocal() : " + composite.isSetLocal()
        		+ "\n===>  List<QName> getPolicySets() : " + composite.getPolicySets()
        		+ "\n===>  List<QName> getRequires() : " + composite.getRequires()
        		+ "\n===>  String getTargetNamespace() : " + composite.getTargetNamespace()
        		+ "\n===>  FeatureMap getAnyAttribute() : " + composite.getAnyAttribute() + "\n"
        		);

        System.out.println("===>  ............. displayComposite \n\n");
    }
    
    /**
     * Displays a service.
     */
    public static void displayService(Service service)
    {
    	// Printed first, so a service's base fields appear above its promote fields.
    	displayBaseService(service);
    	
    	System.out.println("\n\n===> displayService ............. \n\n");

        System.out.println(
        		"\n===>  String getPromote() : " + service.getPromote()
        		+ "\n===>  ComponentService getPromote2() : " + service.getPromote2()
        		+ "\n"
        		);

        System.out.println("===>  ............. displayService \n\n");
    }
    
    /**
     * Displays a base service.
     */
    public static void displayBaseService(BaseService baseService)
    {
    	System.out.println("\n\n===> displayBaseService ............. \n\n");

        // Covers the features of the base service, each labelled with the getter it comes from.
        System.out.println(
        		"\n===>  String getName() : " + baseService.getName()
        		+ "\n===>  FeatureMap getInterfaceGroup() : " + baseService.getInterfaceGroup()
        		+ "\n===>  Interface getInterface() : " + baseService.getInterface()
        		+ "\n===>  EList<Operation> getOperation() : " + baseService.getOperation()
        		+ "\n===>  FeatureMap getBindingGroup() : " + baseService.getBindingGroup()
        		+ "\n===>  EList<Binding> getBinding() : " + baseService.getBinding()
        		+ "\n===>  Callback getCallback() : " + baseService.getCallback()
        		+ "\n===>  FeatureMap getAny() : " + baseService.getAny()
        		+ "\n===>  List<QName> getPolicySets() : " + baseService.getPolicySets()
        		+ "\n===>  List<QName> getRequires() : " + baseService.getRequires()
        		+ "\n===>  FeatureMap getAnyAttribute() : " + baseService.getAnyAttribute() + "\n"
        		);

        System.out.println("===>  ............. displayBaseService \n\n");
    }
    
    /**
     * Displays a component.
     */
    public static void displayComponent(Component component)
    {
    	// Banners before and after each component mark its block when displayComponentList prints
    	// many.
    	System.out.println("\n\n===> displayComponent ............. \n\n");

        // The implementation line shows null for an abstract component, which is the same test
        // isAbstract uses.
        System.out.println(
        		"\n===>  String getName() : " + component.getName()
        		+ "\n===>  FeatureMap getImplementationGroup() : " + component.getImplementationGroup()
        		+ "\n===>  Implementation getImplementation() : " + component.getImplementation()
        		+ "\n===>  FeatureMap getGroup() : " + component.getGroup()
        		+ "\n===>  EList<ComponentService> getService() : " + component.getService()
        		+ "\n===>  EList<ComponentReference> getReference() : " + component.getReference()
        		+ "\n===>  EList<PropertyValue> getProperty() : " + component.getProperty()
        		+ "\n===>  FeatureMap getAny() : " + component.getAny()
        		+ "\n===>  boolean isAutowire() : " + component.isAutowire()
        		+ "\n===>  boolean isSetAutowire() : " + component.isSetAutowire()
        		+ "\n===>  QName getConstrainingType() : " + component.getConstrainingType()
        		+ "\n===>  List<QName> getPolicySets() : " + component.getPolicySets()
        		+ "\n===>  List<QName> getRequires() : " + component.getRequires()
        		+ "\n===>  FeatureMap getAnyAttribute() : " + component.getAnyAttribute() + "\n"
        				);

        System.out.println("===>  ............. displayComponent \n\n");
    }

}
