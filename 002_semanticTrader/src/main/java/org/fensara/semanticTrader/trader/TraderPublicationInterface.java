package org.fensara.semanticTrader.trader;

import java.util.List;

import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.Composite;
import org.fensara.semanticTrader.util.Provider;

/**
 * @brief Provides methods for managing the registration of components and composites
 * of the providers
 */
public interface TraderPublicationInterface {

	/**
	 * @brief Saves the Component in the repository by calling the Registry saveComp method.
	 * Nothing is saved if the provider already has a component with the same name.
	 * @param component The component that is to be saved
	 * @param provider The provider of the component
	 * @return <code> String </code> the key of the saved component 
	 */
    String saveComponent(Component component, Provider provider);
    
    /** 
     * @brief Saves the composite in the repository by calling the Registry saveComp method.
     * Nothing is saved if the provider already has a composite of the same kind with the same name.
     * @param composite The composite that is to be saved
     * @param provider The provider of the composite
     * @return <code> String </code> the key of the saved composite
     */
    String saveComposite (Composite composite, Provider provider);
    
    /**
     * @brief Saves the Component in the repository by calling the Resitry saveComp method.
     * Nothing is saved if the provider already has a component with the same name.
     * @param composite A composite containing only one concrete component which is to be saved
     * @param provider The provider of the composite
     * @return <code> String </code> the key of the saved component 
     */
    String saveComponent(Composite composite, Provider provider);
    
    /**
     * @brief Saves the components in the repository by calling the Resitry saveComp method.
     * Nothing is saved for a component the provider already has under the same name.
     * @param composite A composite containing a list of concrete components which are to be saved
     * @param provider The provider of the composite
     * @return <code> String </code> the list of keys of the saved components 
     */
    List<String> saveComponents(Composite composite, Provider provider);
    
    /**
     * @brief Saves the Composite in the repository by calling the Resitry saveComp method.
     * The composite is retrieved from the URL composite.
     * Nothing is saved if the provider already has a composite of the same kind with the same name.
     * @param compositePath A file system URL to a file containing the composite to be saved.
     * @param provider The provider of the composite
     * @return <code> String  </code> the key of the saved composite 
     */
    String saveComposite(String compositePath, Provider provider);
    
    /**
     * @brief Saves the Component in the repository by calling the Resitry saveComp method.
     * The component is retrieved from the URL of a composite.  
     * Nothing is saved if the provider already has a component with the same name.
     * @param compositePath a file system URL to a file containing a composite with the single concrete component that is to be saved
     * @param provider The provider of the model
     * @return <code> String </code> the key of the saved component 
     */
    String saveComponent(String compositePath, Provider provider);
    
    /**
     * @brief Deletes the Component from the repository by calling the Registry deleteComp method.
     * @param componentKey The key of the component to be deleted
     * @param providerKey The key of the provider
     * @return  <code> boolean </code>
     */
    boolean deleteComponent(String componentKey, String providerKey);
    
    /**
     * @brief Deletes the abstract composite from the repository by calling the Registry deleteComp method.
     * @param compositeKey The key of the composite to be deleted
     * @param providerKey The key of the provider
     * @return  <code> boolean </code>
     */
    boolean deleteAbstractComposite(String compositeKey, String providerKey);
    
    
    /**
     * @brief Deletes the concrete composite from the repository by calling the Registry deleteComp method.
     * @param compositeKey The key of the composite to be deleted
     * @param providerKey The key of the provider
     * @return  <code> boolean </code>
     */
    boolean deleteConcreteComposite(String compositeKey, String providerKey);

}
