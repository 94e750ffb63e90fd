/*
 * Keeps users and components in SQL tables reached through one JDBC connection, which the
 * constructor opens before making sure a "root" admin user exists and recording its key as the
 * registry's admin key. User rows live in a table named user and are looked up by ID or by
 * USER_KEY, with ROLE stored as the enum ordinal. Component methods choose one of three tables
 * from the CompKind, check the caller's key against the user table, and then insert, delete or
 * select using bound parameters. Updates go through executeStatement, while each read prepares,
 * binds, iterates and closes its own statement. Failures come back as "", false or null instead of
 * being thrown.
 */
package org.fensara.semanticTrader.registry;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.fensara.semanticTrader.util.CompInfoXML;
import org.fensara.semanticTrader.util.CompKind;
import org.fensara.semanticTrader.util.Key;
import org.fensara.semanticTrader.util.User;
import org.fensara.semanticTrader.util.UserRole;

public class DataBaseRegistry extends Registry {
	/**
	 * Shared by every query; it is assigned only in the constructor.
	 */
	private Connection connection = null;

	public DataBaseRegistry(String dBDriver, String dBPath, String dBUser,
			String dBPasswd) throws DBAccessException {

		try {
			// Loads and instantiates the driver class named in the properties before connecting,
			// so a missing or unloadable class fails here.
			Class.forName(dBDriver).newInstance();
			System.out.println("getConnection( " +
					dBPath + ", " + dBUser + ", ****" + " )");
			connection = DriverManager.getConnection(
					dBPath, dBUser, dBPasswd);

		} catch (Exception e) {
			System.out.println("Exception  " + dBDriver + " " + e);
			throw new DBAccessException();
		}

		// The admin is the user whose ID is "root". getUserKey returns "" when there is no such
		// row, so the first start inserts one, and saveUser returns its new key, or "" if the
		// insert failed.
		String admKey = getUserKey("root");
		if (admKey.equals("")){
			admKey = saveUser(new User("root", UserRole.ADMIN));
		}
		// Stored statically in Registry, where isKeyOfAdmin compares incoming keys against it.
		setAdminKey(admKey);
	}

	@Override
	protected final void finalize() throws Throwable {
		super.finalize();
		connection.close();
	}

	/**
	 * Executes an update statement, binding the given values to its
	 * placeholders in order.
	 */
	private boolean executeStatement(String query, String... params){

		// Returns false on any SQLException and on an update that matched no rows, so callers
		// cannot tell the two apart.
		PreparedStatement statement = null;
		try{
			statement = connection.prepareStatement(query);
			// JDBC placeholders are 1-based, so params[0] binds to the first "?". For example,
			// saveUser binds key, id and role to the three placeholders in that order.
			for (int i = 0; i < params.length; i++) {
				statement.setString(i + 1, params[i]);
			}
			// An update that changes zero rows counts as failure, so deleting a user or component
			// that does not exist returns false.
			if (statement.executeUpdate() == 0) {return false;}
		}catch (java.sql.SQLException e) {
			System.err.println("SQL exception: " + e.getMessage());
			e.printStackTrace();
			return false;
		}finally {
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
			}
		}
		return true;

	}

	@Override
	protected final String saveUser(User user) {
		// The role is bound as the text of its ordinal. For example, ordinal 1 becomes "1", and
		// getUserRole turns it back with UserRole.userRole(int).
		String query = "INSERT INTO user (USER_KEY,ID,ROLE)" +
				" VALUES (?,?,?);";
		if (!executeStatement(query, user.getKey(), user.getId(),
				user.getRole().ordinal() + "")){
			// "" is the failure value that the public saveUser(User, String) passes on to its
			// caller.
			return "";
		}
		return user.getKey();
	}

	@Override
	protected final boolean deleteUser(String userId) {
		String query = "DELETE FROM user WHERE ID=?";
		return executeStatement(query, userId);
	}

	@Override
	protected final String getUserKey(String userId) {
		// Returns the first matching key, or "" when no row matches or the query fails. Registry's
		// isIdOfUser treats "" as meaning no such user.
		String key = "";
		PreparedStatement query = null;
		ResultSet rs = null;

		try {
			query = connection.prepareStatement("SELECT USER_KEY FROM user WHERE ID=?");
			query.setString(1, userId);
			rs = query.executeQuery();


			if (rs.next()) {
				key = rs.getString("USER_KEY");
			} else {
				key = "";
			}
		} catch (java.sql.SQLException e) {
			System.err.println("SQL exception in getUserKey(" +
					userId + ") : " + query + e.getMessage());
			return "";
		} finally {
			if (rs != null) {try {
				rs.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}}
			if (query != null) {try {
				query.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}}
		}

		return key;
	}

	@Override
	protected final String getUserId(String userKey) {

		// Reverse of getUserKey. The "" result for an unknown key or an SQL error is what
		// isKeyOfUser tests against.
		String id = "";
		PreparedStatement query = null;
		ResultSet rs = null;
		try {
			query = connection.prepareStatement("SELECT ID FROM user WHERE USER_KEY=?");
			query.setString(1, userKey);
			rs = query.executeQuery();

			if (rs.next()) {
				id = rs.getString("ID");
			} else {
				id = "";
			}
		} catch (java.sql.SQLException e) {
			System.err.println("SQL exception : " + e.getMessage());
			return "";
		} finally {
			if (rs != null) {try {
				rs.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}}
			if (query != null) {try {
				query.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}}
		}
		return id;

	}

	@Override
	protected final String[] getUsersId(UserRole role) {
		// Collects the IDs in result-set order. The method returns null both on an SQL error and
		// when no user has the role, so callers cannot tell these cases apart.
		List<String> ids = new ArrayList<String>();
		PreparedStatement query = null;
		ResultSet rs = null;
		try {
			query = connection.prepareStatement("SELECT ID FROM user WHERE ROLE=?");
			// The role is compared using the same ordinal-as-text encoding that saveUser writes.
			query.setString(1, role.ordinal() + "");
			rs = query.executeQuery();

		while (rs.next()){
				ids.add(rs.getString("ID"));
		}
		rs.close();
		query.close();

		} catch (java.sql.SQLException e) {
			System.err.println("SQL exception : " + e.getMessage());
			return null;
		} finally {
			if (rs != null) {try {
				rs.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}}
			if (query != null) {try {
				query.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}}
		}

		if (ids.size() > 0){
			String[] idsArray = new String[ids.size()];
			for (int i = 0; i < ids.size(); i++){
					idsArray[i] = ids.get(i);
			}
			return idsArray;
		}
		return null;
	}

	@Override
	protected final UserRole getUserRole(String userId) {

		// null when the ID has no row or the query fails. Registry's isIdOfProvider first checks
		// that the user exists before comparing the role.
		UserRole role = null;
		PreparedStatement query = null;
		ResultSet rs = null;
		try {
			query = connection.prepareStatement("SELECT ROLE FROM user WHERE ID=?");
			query.setString(1, userId);
			rs = query.executeQuery();

			if (rs.next()) {
				role = UserRole.userRole(rs.getInt("ROLE"));
			} else {
				role = null;
			}

			rs.close();
			query.close();

		} catch (java.sql.SQLException e) {
			System.err.println("SQL exception : " + e.getMessage());
			return null;
		} finally {
			if (rs != null) {try {
				rs.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}}
			if (query != null) {try {
				query.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}}
		}
		return role;
	}

	/**
	 * Maps the three stored kinds to their tables. Any other kind gives "", which every caller
	 * checks for and treats as failure.
	 */
	private String tableName(CompKind kind){
		String table;

		if (kind.equals(CompKind.ABSTRACT_COMPOSITE)) {
			table = "abstract_composite";
		} else if (kind.equals(CompKind.CONCRETE_COMPOSITE)) {
			table = "concrete_composite";
		} else if (kind.equals(CompKind.CONCRETE_COMPONENT)) {
			table = "concrete_component";
		}else{
			table = "";
		}
		return table;
	}

	public final String saveComp(CompInfoXML compInfoXML, String providerKey) {
		System.out.println("INSERT INTO (COMPONENT_KEY,NAME,XML,PROVIDER_ID) VALUES ('','"
				+ compInfoXML.getName()
		+ "','" + compInfoXML.getProviderId()
		+ "','" + compInfoXML.getXML());


		String providerId = compInfoXML.getProviderId();
		// Saving requires that the provider ID inside the component names a provider and that
		// providerKey belongs to that same provider. A valid key of a different user returns null.
		if (!isProvider(providerId, providerKey)
				|| !providerId.equals(getUserId(providerKey))){
			return null;
		}

		// A new key is generated on every call, so saving the same component twice creates two
		// rows with different keys.
		String compKey = Key.newKey();
		String table = tableName(compInfoXML.getKind());
		// An unsupported kind returns "", while an authorization or insert failure returns null.
		if (table.equals("")) {return "";}

		String query = "INSERT INTO " + table +
				"(COMPONENT_KEY,NAME,XML,PROVIDER_ID)" +
				" VALUES (?,?,?,?)";

		System.out.println(" saveComp : query = " + query);

		if (!executeStatement(query, compKey, compInfoXML.getName(),
				compInfoXML.getXML(), providerId)){
			return null;
		}
		return compKey;
	}

	public final boolean deleteComp(CompKind kind, String compKey, String providerKey) {
		if (compKey.equals("")) {return false;}
		// Any registered user key passes this check; ownership is enforced by the WHERE clause
		// below.
		if (providerKey.equals("") || !isKeyOfUser(providerKey)){return false;}

		String tableName = tableName(kind);
		if (tableName.equals("")){return false;}

		// Matching PROVIDER_ID as well limits deletion to the caller's own components. A key owned
		// by someone else matches nothing and returns false.
		String query = "DELETE FROM " + tableName +
				" WHERE COMPONENT_KEY=?" +
				" AND PROVIDER_ID=?";
		return executeStatement(query, compKey, getUserId(providerKey));
	}

	/**
	 *
	 * @param key
	 * @param name
	 * @param providerId
	 * @param params receives, in order, the values to bind to the placeholders
	 * @return a string of the form:
	 *         " WHERE COMPONENT_KEY=? AND NAME=? AND PROVIDER_ID=?"
	 *         containing only the criteria that are not empty.
	 */
	private String queryString(String key, String name, String providerId, List<String> params){
		// Slot 0 holds the first clause and later the whole result, and at most three clauses are
		// ever written.
		int taille = 4;
		String[] query = new String[taille];
		int nb = 0;

		// query[0] will contain the string to return.

		query[0] = "";
		// nb starts at 0, so the first non-empty criterion overwrites slot 0 directly. params
		// grows in the same order as the clauses, which keeps the placeholders aligned.
		if (!key.equals("")) {query[nb++] = " COMPONENT_KEY=?"; params.add(key);}
		if (!name.equals("")) {query[nb++] = " NAME=?"; params.add(name);}
		if (!providerId.equals("")) {query[nb++] = " PROVIDER_ID=?"; params.add(providerId);}

		// Example with key "k1", name "" and providerId "p": nb is 2 and the result is " WHERE
		// COMPONENT_KEY=? AND  PROVIDER_ID=?" with params [k1, p]. When all three are empty it
		// returns "", which selects the whole table.
		if (nb > 0) {query[0] = " WHERE " + query[0];}
		for (int i= 1; i < nb; i++){
			query[0] += " AND " + query[i];
		}

		return query[0];
	}

	public final CompInfoXML[] getComps(
			CompKind kind, String compName, String compKey, String  providerId, String customerKey) {

		System.out.println(
				"CompKind = " + kind
				+ "  CompName = " + compName
				+ "  CompKey = " + compKey
				+ "  ProviderId = " + providerId
				+ "  customerKey = ****---");

		// Searching needs only a key that belongs to some registered user.
		if (customerKey.equals("") || !isKeyOfUser(customerKey)){
			return null;
		}

		List<CompInfoXML> compInfoList = new ArrayList<CompInfoXML>();

		String tableName = tableName(kind);
		if (tableName.equals("")) {
			return null;
		}
		List<String> params = new ArrayList<String>();
		String requete = "SELECT COMPONENT_KEY,NAME,XML,PROVIDER_ID FROM "
				+ tableName + queryString(compKey, compName, providerId, params);


		System.out.println("requete = " + requete + "---");


		PreparedStatement query = null;
		ResultSet rs = null;
		try {
			query = connection.prepareStatement(requete);
			// Binds the values that queryString collected, in the same order as its clauses.
			for (int i = 0; i < params.size(); i++) {
				query.setString(i + 1, params.get(i));
			}
			rs = query.executeQuery();

		while (rs.next()){
				String key = rs.getString("COMPONENT_KEY");
				Clob clob = rs.getClob("XML");
				// Clob positions start at 1, so this reads the whole XML value, with its length
				// narrowed to int.
				String xml = clob.getSubString(1,(int) clob.length());
				String provId = rs.getString("PROVIDER_ID");
				System.out.println("compInfo = "
						+ kind + "  "
						+ compName + "  "
						+ xml + "  "
						+ key + "  "
						+ provId);
				// The result is built with the stored NAME column, so listing all entries keeps their
				// names.
				compInfoList.add(new CompInfoXML(kind, rs.getString("NAME"), key, provId, xml));
		}

		} catch (java.sql.SQLException e) {
			System.err.println("SQL exception : " + e.getMessage());
			return null;
		} finally {
			if (rs != null) {try {
				rs.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}}
			if (query != null) {try {
				query.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}}
		}

		System.out.println("comp info = " + compInfoList);

		// An empty result returns null, the same value as an SQL error or a rejected key.
		if (compInfoList.size() > 0){
			CompInfoXML[] compInfoXML = new CompInfoXML[compInfoList.size()];
			for (int i = 0; i < compInfoList.size(); i++){
				compInfoXML[i] = compInfoList.get(i);
			}
			return compInfoXML;
		} else {
			return null;
		}
	}
}
