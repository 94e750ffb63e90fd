package org.fensara.semanticTrader.semanticTrader;

import java.util.List;

import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.Composite;
import org.fensara.semanticTrader.util.CompInfo;
import org.fensara.semanticTrader.util.CustomerKey;
import org.fensara.semanticTrader.util.NullCustomerKeyException;

/**
 * @brief Search interface for concrete components and composites matching abstract descriptions
 */
public interface SemanticTraderSearchInterface { 

	/** 
	 * @brief Finds the components that match particular criteria as specified in the abstractComponent
	 * @param abstractComponent the abstractComponent describing the criteria
	 * @param customerKey the key of the customer asking for the operation
	 * @return A <code> List<CompInfo> </code> 
	 */
	List<CompInfo> findConcreteComponents(Component abstractComponent, CustomerKey customerKey) throws NullCustomerKeyException;

	/** 
	 * @brief Finds the components that match particular criteria as specified in the abstractComponent, however the search
	 * is restricted to the provider identified by its id
	 * @param abstractComponent the abstractComponent describing the criteria
	 * @param providerId the Id of the provider to look for
	 * @param customerKey the key of the customer asking for the operation
	 * @return A <code> List<CompInfo> </code> 
	 */	
	List<CompInfo> findConcreteComponents(Component abstractComponent, String providerId, CustomerKey customerKey) throws NullCustomerKeyException;
	
	/** 
	 * @brief Finds the composites that match particular criteria as specified in the abstractComposite
	 * @param abstractComposite the abstractComposite describing the criteria
	 * @param customerKey the key of the customer asking for the operation
	 * @return A <code> List<CompInfo> </code> 
	 */		
	List<CompInfo> findConcreteComposites(Composite abstractComposite, CustomerKey customerKey) throws NullCustomerKeyException;
	
	/** 
	 * @brief Finds the composites that match particular criteria as specified in the abstractComposite, however the search
	 * is restricted to the provider identified by its id
	 * @param abstractComposite the abstractComposite describing the criteria
	 * @param providerId the Id of the provider to look for
	 * @param customerKey the key of the customer asking for the operation
	 * @return A <code> List<CompInfo> </code> 
	 */	
	List<CompInfo> findConcreteComposites(Composite abstractComposite, String providerId, CustomerKey customerKey) throws NullCustomerKeyException;
}
