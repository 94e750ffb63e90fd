/*
 * Converts SCA documents between XML and STP model objects using EMF. Every read goes through
 * parseFromURI, which builds a fresh ResourceSet that maps every file extension to the SCA
 * resource factory, loads the resource, prints validation problems and returns the root objects,
 * or null on a runtime error. String input is first written to a file named composite in the
 * working directory, so all string parses reuse that one file. The public readers treat the first
 * root as a document root and take its composite or its first component. The writers save a
 * composite's own resource, a component wrapped in a fresh composite, or a composite to a file.
 */
package org.fensara.semanticTrader.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.Composite;
import org.eclipse.stp.sca.DocumentRoot;
import org.eclipse.stp.sca.ScaFactory;
import org.eclipse.stp.sca.ScaPackage;
import org.eclipse.stp.sca.impl.DocumentRootImpl;
import org.eclipse.stp.sca.util.ScaResourceFactoryImpl;

/**
 * Class to parse SCA compoments from an URI or an Xml document.
 * The returned type is the one defined in the SCA model of the STP project.
 */

public final class Parser
{
    /**
     * The class is final, so this constructor only lets code in the same package create instances,
     * which hold no state.
     */
    protected Parser()
    {
        // do nothing
    }

    private static EList<EObject> parseFromURI(URI uri)
    {
        // Register the resource factory -- only needed for stand-alone!
        ResourceSet resourceSet = new ResourceSetImpl();

        // Mapping every extension, not just one, lets the extensionless file written by
        // parseFromXml load as SCA.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new ScaResourceFactoryImpl());

        // Register the package for the SCA model
        resourceSet.getPackageRegistry().put("http://www.osoa.org/xmlns/sca/1.0", ScaPackage.eINSTANCE);


        EList<EObject> el = null;

        // parse an Xml document input
        try
        {
            // Loads on demand; a load failure arrives as a runtime exception that is caught below,
            // which gives a null result.
            Resource resource = resourceSet.getResource(uri, true);
            System.out.println("Loaded " + uri);

            // Now do some diagnostics
            for (Iterator iterator = resource.getContents().iterator(); iterator.hasNext();) {
                EObject eObject = (EObject)iterator.next();
                Diagnostic diagnostic = Diagnostician.INSTANCE.validate(eObject);
                // Problems are only printed; the contents are still returned, so an invalid
                // document still reaches callers.
                if (diagnostic.getSeverity() != Diagnostic.OK) {
                    printDiagnostic(diagnostic, "");
                }
            }
            el = resource.getContents();

        }
        catch (RuntimeException exception)
        {
            System.out.println("Problem loading " + uri);
            exception.printStackTrace();
        }

        return el;
    }

    private static EList<EObject> parseFromURL(String url)
    {
        File file = new File(url);

        // Only a path that names an existing regular file becomes a file URI, and a relative path
        // stays relative; directories and other strings are read as URIs as given.
        URI uri;

        //if url names an existing file use a file URI
        if (file.isFile())
            uri = URI.createFileURI(file.getPath());
        else
            uri = URI.createURI(url);

        return parseFromURI(uri);
    }

    public static EList<EObject> parseFromXml(String xml)
    {
        // The name is relative, so the file lands in the working directory and each call
        // overwrites it.
        File file = new File("composite");
        FileWriter fw = null;

        try
        {
            // If the write fails, the exception is printed and nothing is parsed.
            fw = new FileWriter(file);
            fw.write(xml);
            fw.flush();
        }
        catch (IOException e)
        {
            System.out.println("Execption:" + e);
            return null;
        }
        finally {
            try {
                if (fw != null) {
                    // The writer is closed even on the early null return, because finally runs
                    // first.
                    fw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // An absolute file URI is used so that loading does not depend on how the relative name
        // would resolve.
        URI uri = URI.createFileURI(file.getAbsolutePath());

        return parseFromURI(uri);
    }

    public static Component parseComponentFromUrl(String url)
    {
        Component component = null;

        EList<EObject> el = parseFromURL(url);
        EObject eObject = null;

        // Null is returned when loading failed, nothing was loaded, the first root is not a
        // document root, or its composite has no components.
        if ((el != null) && (el.size() > 0))
        {
            eObject = el.get(0);
            if (eObject instanceof DocumentRootImpl)
            {
                DocumentRootImpl doc = (DocumentRootImpl) eObject;
                Composite composite = doc.getComposite();
                EList<Component> eList = composite.getComponent();
                if (eList.size() > 0)
                {
                    component = eList.get(0);
                }
            }
        }

        return component;
    }

    public static Composite parseCompositeFromUrl(String url)
    {
        Composite composite = null;

        EList<EObject> el = parseFromURL(url);
        DocumentRootImpl doc = null;

        if ((el != null) && (el.size() > 0))
        {
            // Unlike parseComponentFromUrl, there is no type check here, so a first root of
            // another class throws ClassCastException.
            doc = (DocumentRootImpl) el.get(0);
            composite = doc.getComposite();
        }
        return composite;
    }
    public static Composite xmlToComposite(String xml)
    {
        Composite composite = null;

        EList<EObject> el = parseFromXml(xml);
        DocumentRootImpl doc = null;

        if ((el != null) && (el.size() > 0))
        {
            doc = (DocumentRootImpl) el.get(0);
            composite = doc.getComposite();
        }
        return composite;
    }

    public static Component xmlToComponent(String xml)
    {
        Component component = null;

        EList<EObject> el = parseFromXml(xml);
        DocumentRootImpl doc = null;

        if ((el != null) && (el.size() > 0))
        {
            doc = (DocumentRootImpl) el.get(0);
            // Takes the first component, so the XML must hold a composite with at least one
            // component, as componentToXML writes it; an empty composite makes get(0) throw.
            component = doc.getComposite().getComponent().get(0);
        }

        return component;
    }

    public static String compositeToXML(Composite composite)
    {
        // Saves the resource the composite already belongs to, so the composite must be attached
        // to an XML resource; every root in that resource is written.
        XMLResource r = (XMLResource) composite.eResource();
        StringWriter sw = new StringWriter();

        try {
            r.save(sw, null);
        }
        catch (IOException e) {
            // On a save error the message is printed and whatever was written so far is returned.
            System.out.println(e);
        }

        return sw.toString();
    }

    /**
     * Saves a copy of the component alone, in a composite of its name, as xmlToComponent reads it.
     */
    public static String componentToXML(Component component)
    {
        Composite composite = ScaFactory.eINSTANCE.createComposite();
        composite.setName(component.getName());
        // A copy is added because putting the original into the new composite's containment list
        // would move it out of its current container.
        composite.getComponent().add(EcoreUtil.copy(component));
        DocumentRoot documentRoot = ScaFactory.eINSTANCE.createDocumentRoot();
        documentRoot.setComposite(composite);
        // Reuses the URI of the component's resource, so the component must belong to a resource;
        // the URI only names the new resource, and the save goes to the string writer.
        XMLResource r = (XMLResource) new ScaResourceFactoryImpl().createResource(component.eResource().getURI());
        r.getContents().add(documentRoot);
        StringWriter sw = new StringWriter();

        try {
            r.save(sw, null);
        }
        catch (IOException e) {
            System.out.println(e);
        }

        return sw.toString();
    }
    protected static void printDiagnostic(Diagnostic diagnostic, String indent)
    {
        System.out.print(indent);
        System.out.println(diagnostic.getMessage());
        for (Iterator iterator = diagnostic.getChildren().iterator(); iterator.hasNext();)
        {
            Diagnostic child = (Diagnostic) iterator.next();
            // Each nested level is indented two more spaces; for example, a child of the top
            // diagnostic prints after two spaces.
            printDiagnostic(child, indent + "  ");
        }
    }
    
    /**
     * Writes the composite, wrapped in a new document root, to the path url, then echoes the same
     * XML to standard output.
     */
    public static void writeComposite(Composite composite, String url) {

        // Register the resource factory -- only needed for stand-alone!
        ResourceSet resourceSet = new ResourceSetImpl();
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new ScaResourceFactoryImpl());

       File file = new File(url);

       URI uri;

       //if url names an existing file use a file URI
       if(file.isFile())
          uri = URI.createFileURI(file.getAbsolutePath()); 
        else
          uri = URI.createURI(url);

       // The URI only selects the resource factory and names the resource; the bytes go to the
       // FileOutputStream opened on url itself.
       Resource resource = resourceSet.createResource(uri);

       // Create the document root
	    DocumentRoot documentRoot = ScaFactory.eINSTANCE.createDocumentRoot();
	    documentRoot.setComposite(composite);

	    // Add the document root to the resource
	    resource.getContents().add(documentRoot);

        FileOutputStream output = null;
        try
        {
            output = new FileOutputStream(url);
            resource.save(output, null);
            resource.save(System.out, null);
        }
        catch (Exception e)
        {
            // Any failure is printed and not rethrown, so the method returns normally either way.
            System.out.println(e);
        }
        finally {
             try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
