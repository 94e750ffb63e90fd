package org.fensara.semanticTrader.registry;

import org.fensara.semanticTrader.util.User;

/**
 * User management operations; all but the id listings and role checks require the admin key.
 */
public interface RegistryAdministrationInterface {
	// User
	/**
	*
	* @param user
	* @param adminKey
	* @return the key of User, or an empty String if operation failed.
	*/
	public String saveUser(User user, String adminKey);

	/**
	*
	* @param userId
	* @param adminKey
	* @return true if deletion succeeded, false otherwise
	*/
	public boolean deleteUser(String userId, String adminKey);

	/**
	* This method can only be invoked by Registry's administrator
	* @param userId
	* @param adminKey
	* @return a String containing the requested user KEY; empty String on failure.
	*/
	public String getUserKey(String userId, String adminKey);

	/**
	* This method can only be invoked by Registry's administrator
	* @param userKey
	* @param adminKey
	* @return a String containing the requested user ID; empty String on failure.
	*/
	public  String getUserId(String userKey, String adminKey);

	/**
	*
	* @param userId
	* @param adminKey
	* @return true if userId becomes provider,
	* false if access denied to adminKey or userId isn't in Registry
	*/
	public boolean changeToProvider(String userId, String adminKey);

	/**
	*
	* @param userId
	* @param adminKey
	* @return true if userId becomes customer,
	* false if access denied to adminKey or userId isn't in Registry
	*/
	public boolean changeToCustomer(String userId, String adminKey);


	/**
	*
	* @param userKey
	* @return the list of providers ids, null if there is none.
	*/
	public String[] getProvidersId(String userKey);


	/**
	*
	* @param userKey
	* @return the list of customers ids, null if there is none.
	*/
	public String[] getCustomersId(String userKey);

	/**
	*
	* @param userId
	* @param userKey
	* @return true if exists a provider with Id userId,
	* false otherwise.
	*/
	public boolean isProvider(String userId, String userKey);

	/**
	*
	* @param userId
	* @param userKey
	* @return true if exists a customer with Id userId,
	* false otherwise.
	*/
	public boolean isCustomer(String userId, String userKey);
	
}
