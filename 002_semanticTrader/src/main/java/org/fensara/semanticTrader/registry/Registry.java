package org.fensara.semanticTrader.registry;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.stp.sca.Component;
import org.eclipse.stp.sca.Composite;
import org.fensara.semanticTrader.util.CompInfoXML;
import org.fensara.semanticTrader.util.CompKind;
import org.fensara.semanticTrader.util.Parser;
import org.fensara.semanticTrader.util.User;
import org.fensara.semanticTrader.util.UserRole;

/**
 * Shared user checks and the public admin-key-guarded operations; storage is left to the
 * subclasses.
 */
public abstract class Registry implements RegistryInterface {
	
	private static final String MEMORY = "MEMORY";
	private static final String FILE_SYSTEM = "FILE_SYSTEM";
	private static final String DATA_BASE = "DATA_BASE";
	
	/**
	 * Lazily created singleton; if creation fails, instance stays null and the next call retries.
	 */
	private static Registry instance = null;
    private static String adminKey;
    
    /**
	 * @return the adminKey
	 */
	public static String getAdminKey() {
		return adminKey;
	}

	/**
	 * @param newAdminKey the adminKey to set
	 */
	protected static void setAdminKey(String newAdminKey) {
		adminKey = newAdminKey;
	}

	
	public static Registry getInstance(){
		if (instance != null){
			return instance;
		}
		Properties properties = new Properties();
		FileInputStream in = null;

		// The properties file is read from resources/registry.properties under the working
		// directory; when it cannot be read there is no registry.
		try {
		    in = new FileInputStream(System.getProperty("user.dir")
		    						+ "/resources/registry.properties");
		    properties.load(in);

		} catch (Exception e) {

			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	    // Null when the property is missing, in which case the next line throws
	    // NullPointerException.
	    String saveType = properties.getProperty("PERSISTANT_TYPE");

	    // only the data base registry is available
	    if (!saveType.equals(FILE_SYSTEM) && !saveType.equals(MEMORY)
	    		&& saveType.equals(DATA_BASE)){
	    	String driver = properties.getProperty("DRIVER_CLASS");
	    	String path = properties.getProperty("CONNECTION_PATH");
	    	String dBUser = properties.getProperty("USER");
	    	String dBPasswd = properties.getProperty("PASSWORD");

	    	try {
	    		instance = new DataBaseRegistry(driver, path, dBUser, dBPasswd);
	    	}catch(DBAccessException e) {
	    		System.out.println("Registry:getInstance:DBAccessException" + e);
	    		instance = null;
	    	}
	    }
	    return instance;
	}
	
	//User
	protected abstract String saveUser(User user);

	protected abstract boolean deleteUser(String userId);

	protected abstract String getUserKey(String userId);

	protected abstract String getUserId(String userKey);

	protected abstract UserRole getUserRole(String userId);
	
	protected abstract String[] getUsersId(UserRole role);
	
	
	private boolean isIdOfUser(String id){
		return !getUserKey(id).equals("");
	}

	protected final boolean isKeyOfUser(String userKey){
		return !getUserId(userKey).equals("");
	}

	protected final boolean isIdOfProvider(String userId){
		if (!isIdOfUser(userId)){
			return false;
		}else {
			// Throws NullPointerException if the role lookup returns null after the key was found.
			return getUserRole(userId).compareTo(UserRole.PROVIDER) == 0;
		}
	}

	protected final boolean isKeyOfProvider(String userKey){
		if (!isKeyOfUser(userKey)){
			return false;
		}else {
			return getUserRole(getUserId(userKey)).compareTo(UserRole.PROVIDER) == 0;
		}
	}

	
	/**
	 * Relies on the key loaded in the DataBaseRegistry constructor; if that was "", an empty key
	 * passes this check.
	 */
	protected final boolean isKeyOfAdmin(String key) {
		return key.equals(getAdminKey());
	}

	

	// User
	/**
	 *
	 * @param user
	 * @param theAdminKey
	 * @return the key of User, or an empty String if operation failed.
	 */
	public final String saveUser(User user, String theAdminKey) {
		if (!isKeyOfAdmin(theAdminKey)) {
			System.out.println("invalid admin key \"" + theAdminKey + "\"");
			return "";
		}

		return saveUser(user);
	}

	/**
	 *
	 * @param userId
	 * @param theAdminKey
	 * @return true if deletion succeeded, false otherwise
	 */
	public final boolean deleteUser(String userId, String theAdminKey) {
		if (userId.equals("")){
			return false;
		}
		if (!isKeyOfAdmin(theAdminKey)) {
			return false;
		}
		return deleteUser(userId);
	}

	/**
	 * This method can only be invoked by Registry's administrator
	 * @param userKey
	 * @param theAdminKey
	 * @return a String containing the requested user ID;
	 * empty String on failure.
	 */
	public  final String getUserId(String userKey, String theAdminKey){
		if (userKey.equals("")){
			return "";
		}
		if (!isKeyOfAdmin(theAdminKey)) {
			return "";
		}
		return getUserId(userKey);
	}

	/**
	 * This method can only be invoked by Registry's administrator
	 * @param userId
	 * @param theAdminKey
	 * @return a String containing the requested user KEY;
	 * empty String on failure.
	 */
	public final String getUserKey(String userId, String theAdminKey){
		if (userId.equals("")){
			System.out.println("id = vide");
			return "";
		}
		if (!isKeyOfAdmin(theAdminKey)) {
			System.out.println("invalid adminkey = " + theAdminKey);
			return "";
		}

		return getUserKey(userId);
	}

	/**
	 * Not implemented yet.
	 * @param userId
	 * @param adminKey
	 * @return always false
	 */
	public final boolean changeToProvider(String userId, String adminKey){
		return false;
	}

	/**
	 * Not implemented yet.
	 * @param userId
	 * @param adminKey
	 * @return always false
	 */
	public final boolean changeToCustomer(String userId, String adminKey){
		return false;
	}


	/**
	 *
	 * @param userKey
	 * @return the list of providers ids, null if there is none.
	 */
	public final String[] getProvidersId(String userKey){
		// An empty or unknown key gets a single empty id.
		String[] providersId = new String[1];
		if (userKey == null || userKey.equals("") || !isKeyOfUser(userKey)){
			providersId[0] = "";
			return providersId;
		}
		providersId = getUsersId(UserRole.PROVIDER);
		return providersId;
	}


	/**
	 *
	 * @param userKey
	 * @return the list of customers ids, null if there is none.
	 */
	public final String[] getCustomersId(String userKey){
		String[] customersId = new String[1];
		if (userKey == null || userKey.equals("") || !isKeyOfUser(userKey)){
			customersId[0] = "";
			return customersId;
		}
		customersId = getUsersId(UserRole.CUSTOMER);
		return customersId;
	}

	/**
	 *
	 * @param userId
	 * @param userKey
	 * @return true if exists a provider with Id userId,
	 * false otherwise.
	 */
	public final boolean isProvider(String userId, String userKey){

		// Only the caller's key is validated; userId must then belong to a provider.
		if (!isKeyOfUser(userKey)){
			return false;
		}else {
			return isIdOfProvider(userId);
		}
	}

	/**
	 *
	 * @param userId
	 * @param userKey
	 * @return true if exists a user with Id userId,
	 * false otherwise.
	 */
	public final boolean isCustomer(String userId, String userKey){

		// Any existing user id passes; the customer role is not checked.
		if (!isKeyOfUser(userKey)){
			return false;
		}else {
			return isIdOfUser(userId);
		}
	}

	
	public final String[] saveComponents(CompInfoXML compositeInfoXML,  String providerKey) {
		List<String> compKeys = new ArrayList<String>();

		String providerId = compositeInfoXML.getProviderId();
		if (!isProvider(providerId, providerKey)
				|| !providerId.equals(getUserId(providerKey))) {
			return null;
		}

		// Each component of the parsed composite is saved as its own CONCRETE_COMPONENT under the
		// same provider.
		Composite composite = Parser.xmlToComposite(compositeInfoXML.getXML());

		EList<Component> components = composite.getComponent();

		for (int i = 0; i < components.size(); i++){
			Component component = components.get(i);
			CompInfoXML componentInfo = new CompInfoXML(
					CompKind.CONCRETE_COMPONENT, component.getName(),
					providerId,
					Parser.componentToXML(component));
			String componentKey = saveComp(componentInfo, providerKey);
			// A failed save adds null or "" in that component's slot, so the result stays aligned
			// with the component order.
			compKeys.add(componentKey);
		}

		if (compKeys.size() > 0) {
			String[] compKeysArray = new String[compKeys.size()];
			for (int i = 0; i < compKeys.size(); i++) {
				compKeysArray[i] = compKeys.get(i);
			}
			return compKeysArray;
		}
		return null;
	}
}
