package org.fensara.semanticTrader.trader;

import java.util.List;

import org.fensara.semanticTrader.util.CompInfo;

/**
 * @brief Provides methods for searching for components, abstract and concrete composites in the Registry
 */
public interface TraderSearchInterface { 

	/////////////////////////////////////////////
	// Searching for services and models
	/////////////////////////////////////////////
	
	/**
	 * @brief Finds the components stored in the repository by calling the Registry getComps method.
	 * These components are identified by their keys thanks to a CompInfo object.
	 * @param customerKey The customer's key 
	 * @return A <code> List<CompInfo> </code> 
	 */	
	List<CompInfo> findComponents(String customerKey);
	
    /**
     * @brief Finds the components of a provider by calling the Registry getComps method.
     * These components are identified by their keys thanks to a CompInfo object.
     * @param providerId the id of the provider you want to find components from
     * @param customerKey The customer's key
     * @return A <code> List<CompInfo> </code> 
     */   
    List<CompInfo> findComponentsOfProvider(String providerId, String customerKey);

	/**
	 * @brief Finds the components stored in the repository by calling the Registry getComps method.
	 * These components are identified by their keys thanks to a CompInfo object.
     * @param componentName The name the component to be found.
	 * @param customerKey The customer's key
	 * @return A <code> List<CompInfo> </code> 
	 */	
	List<CompInfo> findComponentsWithName(String componentName, String customerKey);

    /**
     * @brief Finds the components of a provider by calling the Registry getComps method.
     * These components are identified by their keys thanks to a CompInfo object.
     * @param componentName The name the component to be found.
     * @param providerId the id of the provider you want to find components from
     * @param customerKey The customer's key
     * @return A <code> List<CompInfo> </code> 
     */   
    List<CompInfo> findComponentsOfProviderWithName(String componentName, String providerId, String customerKey);
    
	/**
	 * @brief Finds the component in the repository by calling the Resitry getComps method.
	 * This component is identified by its key thanks to a CompInfo object.
	 * @param componentKey The key of the component to be found
	 * @param customerKey The customer's key
	 * @return A <code> CompInfo </code> 
	 */	
	CompInfo findComponentWithKey(String componentKey, String customerKey);

    /**
     * @brief Finds the abstract composites stored in the repository by calling the Registry getComps method.
     * These composties are identified by their keys thanks to a CompInfo object.
     * @param customerKey The customer's key 
     * @return A <code> List<CompInfo> </code> 
     */   
    List<CompInfo> findAbstractComposites(String customerKey);
    
    /**
     * @brief Finds the abstract composites stored in the repository by calling the Registry getComps method.
     * These composties are identified by their keys thanks to a CompInfo object.
     * @param compositeName The name the composite to be found.
     * @param customerKey The customer's key
     * @return A <code> List<CompInfo> </code> 
     */   
    List<CompInfo> findAbstractCompositesWithName(String compositeName, String customerKey);

    /**
     * @brief Finds the abstract composites of a provider by calling the Registry getComps method.
     * These composites are identified by their keys thanks to a CompInfo object.
     * @param providerId the id of the provider you want to find abstract composites from
     * @param customerKey The customer's key 
     * @return A <code> List<CompInfo> </code> 
     */   
    List<CompInfo> findAbstractCompositesOfProvider(String providerId, String customerKey);

    
    /**
     * @brief Finds the abstract composites of a provider by calling the Registry getComps method.
     * These composties are identified by their keys thanks to a CompInfo object.
     * @param compositeName The name the composite to be found.
     * @param providerId the id of the provider you want to find abstract composites from
     * @param customerKey The customer's key
     * @return A <code> List<CompInfo> </code> 
     */   
    List<CompInfo> findAbstractCompositesOfProviderWithName(String compositeName, String providerId, String customerKey);

    
    /**
     * @brief Finds the abstract composite in the repository by calling the Resitry getComps method.
     * This composite is identified by its key thanks to a CompInfo object.
     * @param compositeKey The key of the composite to be found
     * @param customerKey The customer's key
     * @return A <code> CompInfo </code> 
     */   
    CompInfo findAbstractCompositeWithKey(String compositeKey, String customerKey);
    
    /**
     * @brief Finds the concrete composites stored in the repository by calling the Registry getComps method.
     * These composites are identified by their keys thanks to a CompInfo object.
     * @param customerKey The customer's key
     * @return A <code> List<CompInfo> </code> 
     */   
    List<CompInfo> findConcreteComposites(String customerKey);
    
    /**
     * @brief Finds the concrete composites stored in the repository by calling the Registry getComps method.
     * These composites are identified by their keys thanks to a CompInfo object.
     * @param compositeName The name the composite to be found.
     * @param customerKey The customer's key
     * @return A <code> List<CompInfo> </code> 
     */   
    List<CompInfo> findConcreteCompositesWithName(String compositeName, String customerKey);

    /**
     * @brief Finds the concrete composites of a provider by calling the Registry getComps method.
     * These composites are identified by their keys thanks to a CompInfo object.
     * @param providerId the id of the provider you want to find concrete composites from
     * @param customerKey The customer's key
     * @return A <code> List<CompInfo> </code> 
     */   
    List<CompInfo> findConcreteCompositesOfProvider(String providerId, String customerKey);

    /**
     * @brief Finds the concrete composites stored in the repository by calling the Registry getComps method.
     * These composites are identified by their keys thanks to a CompInfo object.
     * @param compositeName The name of the composite to be found.
     * @param providerId the id of the provider you want to find concrete composites from
     * @param customerKey The customer's key
     * @return A <code> List<CompInfo> </code> 
     */   
    List<CompInfo> findConcreteCompositesOfProviderWithName(String compositeName, String providerId, String customerKey);

    /**
     * @brief Finds the concrete composite in the repository by calling the Registry getComps method.
     * This composite is identified by its key thanks to a CompInfo object.
     * @param compositeKey The key of the composite to be found
     * @param customerKey The customer's key
     * @return A <code> CompInfo </code> 
     */   
    CompInfo findConcreteCompositeWithKey(String compositeKey, String customerKey);
    
}
