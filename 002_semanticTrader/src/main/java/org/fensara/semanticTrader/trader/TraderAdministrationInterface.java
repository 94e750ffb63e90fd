package org.fensara.semanticTrader.trader;

import org.fensara.semanticTrader.util.User;

/**
 * @brief Provides methods for managing users (i.e. administrators, customers and providers), providers and their repositories
 */
public interface TraderAdministrationInterface { 
	
	/////////////////////////////////////////////
	// User, provider and components management
	/////////////////////////////////////////////
	
	/** 
	 * @brief A user creation method. It assigns it a key that is returned by the method.
	 * @param user The user to be added to the trader.
	 * @param adminKey The key of the administrator.
	 * @return An <code> String </code> as the key of the newly created user.
	 */
	String saveUser (User user, String adminKey);

	/** 
	 * @brief A user deletion method.
	 * @param userId The id of the user to be deleted.
	 * @param adminKey The key of the administrator.
	 * @return A <code> boolean </code>
	 */	
	boolean deleteUser (String userId, String adminKey);

	/** 
	 * @brief It returns the key of a user.
	 * @param userId the <code> String </code> id of the user.
	 * @param adminKey The key of the administrator.
	 * @return An <code> String </code> 
	 */
	String getUserKey (String userId, String adminKey);
	
	/** 
	 * @brief It returns the id of all the providers.
	 * @param requesterKey The key of the customer or admin who wants to have access to the providers.
	 * @return An <code> String[] </code>
	 */
	String[] getProvidersId (String requesterKey);
	
	/** 
	 * @brief It returns the id of all the users customers.
	 * @param requesterKey The key of the admin who wants to have access to the customers.
	 * @return An <code> String[] </code>
	 */
	String[] getCustomersId (String requesterKey);

}
