/*
 * Keeps one user, one machine and their path-keyed data nodes in a SQLite database, along with a
 * host-to-cookie table. clearAll opens the database and fills in-memory caches of the user, the
 * machine, their etags and their nodes. reset closes the database again; while it is closed,
 * isLoggedIn returns true and most other methods return early with false, null, an empty result or
 * nothing. Node writes go through saveNodes, which stores a state code for each path (0 unchanged,
 * 1 modified, 2 added, 3 deleted), and setRevisions later turns states 1 and 2 into 0 and drops
 * rows in state 3. All public methods except getContext and getMachine are synchronized on the
 * instance, so one thread at a time uses the shared database handle and caches.
 */
package com.lanretro.oxygen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$Value$DataTypeID;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$Machine;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$User;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Database-based key-value storage implementation.
 */
public final class PersistentDataStore implements OxygenSession {

	private static final String TAG = "PersistentDataStore";

	// Cached data
	private SQLiteDatabase database;
	/**
	 * Machine nodes keyed by path. clearAll fills this map through loadNodes and refresh empties
	 * it. readNodes replaces the entry when the same path is read again.
	 */
	private Map<String, DataNode> machineNodes = new HashMap<String, DataNode>();
	/**
	 * User nodes keyed by path. clearAll fills this map and close empties it.
	 */
	private Map<String, DataNode> userNodes = new HashMap<String, DataNode>();
	/**
	 * Etag of the cached user. loadUser reads it from the Info row whose id is the user id,
	 * setName replaces it, and close sets it to the empty string.
	 */
	private String userEtag;
	/**
	 * isKnownEntity and the etag lookups compare ids against this cached user, so while it is null
	 * the user's id counts as unknown.
	 */
	private Accounts$User user;
	/**
	 * Etag of the cached machine, read from Info by machine id. setName replaces it and refresh
	 * sets it to the empty string.
	 */
	private String machineEtag;
	private Accounts$Machine machine;

	// The context.
	private Context context;
	/**
	 * Supplies the writable database in clearAll and closes it in reset.
	 */
	private DataStoreHelper databaseHelper;

	/**
	 * Constructor.
	 * 
	 * @param context the android context
	 */
	public PersistentDataStore(final Context context) {
		// The application context lives as long as the process, so keeping it does not pin the
		// shorter-lived context the caller passed in.
		this.context = context.getApplicationContext();
		databaseHelper = new DataStoreHelper(this.context);
	}

	@Override
	public Context getContext() {
		return context;
	}

	/**
	 * Opens the database and loads the stored user, machine and nodes into memory.
	 */
	@Override
	public synchronized void clearAll() {
		// If the database is open already, abort.
		if (database != null && database.isOpen()) {
			// Because of this early return, a second call neither reopens the database nor reloads
			// the caches; reset must run before the caches can be loaded again.
			return;
		}
		// Opens a writable database
		database = databaseHelper.getWritableDatabase();
		loadUser();
		Cursor c = null;
		try {
			// Exactly one machine row is expected. Two or more rows throw IllegalStateException;
			// no row only logs and leaves the cached machine as it was.
			c = database.rawQuery("SELECT entity FROM Entity WHERE type='machine'", null);
			if (c.getCount() >= 2) {
				throw new IllegalStateException(
						"There should be only one machine.");
			} else if (c.getCount() <= 0) {
				SymLogger.info(TAG, "No machine information in DB.");
			} else {
				c.moveToFirst();
				try {
					// A blob that cannot be parsed is logged and then rethrown as an
					// IllegalStateException.
					machine = Accounts$Machine.parseFrom(c.getBlob(c.getColumnIndex("entity")));
				} catch (InvalidProtocolBufferException e) {
					SymLogger.error(TAG, "Failed to get machine. " + e.getMessage());
					throw new IllegalStateException(
							"There should be only one user.");
				}

				// The first cursor is closed before c is reassigned, because the finally block
				// only closes whichever cursor c holds last.
				c.close();

				// Info holds one etag per entity id; when no row matches, machineEtag keeps its
				// current value.
				c = database.rawQuery(
						"SELECT * FROM Info WHERE id=" + machine.getId(),
						null);
				c.moveToFirst();
				if (!c.isAfterLast()) {
					machineEtag = c.getString(c
							.getColumnIndex("etag"));
				}
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}

		// Nodes are loaded only after both entities. The maps are not cleared first, so paths
		// already present are replaced and any other entries stay.
		loadNodes("machine", machineNodes);
		loadNodes("user", userNodes);
	}

	/**
	 * Load User entity and etag from database into memory.
	 */
	private void loadUser() {
		// Follows the same rules as the machine load in clearAll. getUser also calls it to reload
		// lazily.
		Cursor c = null;
		try {
			c = database.rawQuery("SELECT entity FROM Entity WHERE type='user'", null);
			if (c.getCount() >= 2) {
				throw new IllegalStateException(
						"There should be only one user.");
			} else if (c.getCount() <= 0) {
				SymLogger.info(TAG, "No user information in DB.");
			} else {
				c.moveToFirst();
				try {
					user = Accounts$User.parseFrom(c.getBlob(c.getColumnIndex("entity")));
				} catch (InvalidProtocolBufferException e) {
					SymLogger.error(TAG, "Failed to get user. " + e.getMessage());
					throw new IllegalStateException(
							"There should be only one user.");
				}

				c.close();

				c = database.rawQuery(
						"SELECT * FROM Info WHERE id=" + user.getId(),
						null);
				c.moveToFirst();
				if (!c.isAfterLast()) {
					userEtag = c.getString(c
							.getColumnIndex("etag"));
				}
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	/**
	 * Load nodes of the given entity type from database to memory.
	 * 
	 * @param entityType
	 *            "user" or "machine".
	 */
	private void loadNodes(String entityType, Map<String, DataNode> nodes) {
		// The join keeps only NodePath rows whose entity matches an Entity row of the given type,
		// so nodes of an entity with no Entity row are skipped.
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT NodePath.entity as entity,");
		sql.append("NodePath.pathid as pathid, ");
		sql.append("NodePath.state as state, ");
		sql.append("NodePath.created as created, ");
		sql.append("NodePath.modified as modified,");
		sql.append("NodePath.path as path ");
		sql.append("FROM NodePath, Entity ");
		sql.append("WHERE Entity.type='");
		sql.append(entityType);
		sql.append("' AND Entity.id=NodePath.entity;");
		Cursor cursor = database.rawQuery(sql.toString(), null);
		readNodes(cursor, nodes);
		cursor.close();
	}

	/**
	 * For each NodePath row in the cursor, builds a DataNode, fills it from every NodeValue row
	 * with that pathid, applies the stored state and puts it in the map under its path. loadNodes,
	 * getEntities, getEntity and getRevisions all use it.
	 */
	private void readNodes(Cursor c, Map<String, DataNode> nodes) {
		c.moveToFirst();
		while (!c.isAfterLast()) {
			// loop path
			String id = c.getString(c.getColumnIndex("pathid"));
			String path = c.getString(c.getColumnIndex("path"));
			int state = c.getInt(c.getColumnIndex("state"));
			long modifiedTime = c.getLong(c.getColumnIndex("modified"));
			DataNode node = new DataNode(path);

			// loop properties
			StringBuilder sb = new StringBuilder();
			sb.append("SELECT * FROM NodeValue WHERE pathid=");
			sb.append(id);
			// This runs one extra query per path row to fetch that path's properties.
			Cursor valCursor = database.rawQuery(sb.toString(), null);

			valCursor.moveToFirst();
			// Values that cannot be turned into a property are collected here and deleted only
			// after valCursor is closed, not while it is being read.
			List<String[]> invalids = new ArrayList<String[]>();
			while (!valCursor.isAfterLast()) {
				String valueName = valCursor.getString(valCursor.getColumnIndex("name"));
				String valueType = valCursor.getString(valCursor.getColumnIndex("type"));
				try {
					// valueOf parses the type name that saveNodes writes with type.name(). For
					// example, "TID_STRING" leads to setString on the data column; a name with no
					// matching constant throws IllegalArgumentException, which the catch below
					// handles.
					switch (DataStoreV2$Value$DataTypeID.valueOf(valueType)) {
					case TID_NIL:
						SymLogger.debug(TAG, "TID_NIL is not a valid node.");
						invalids.add(new String[]{id, valueName, valueType});
						break;
					case TID_BINARY:
						byte[] b = valCursor.getBlob(valCursor.getColumnIndex("data"));
						node.setBinary(valueName, b);
						break;
					case TID_STRING:
						String str = valCursor.getString(valCursor.getColumnIndex("data"));
						node.setString(valueName, str);
						break;
					case TID_BOOL:
						// Booleans are stored as integers, and any nonzero value reads back as
						// true.
						node.setBool(valueName, valCursor.getInt(valCursor.getColumnIndex("data")) != 0);
						break;
					case TID_UINT32:
						node.setInt(valueName, valCursor.getInt(valCursor.getColumnIndex("data")));
						break;
					case TID_UINT64:
						node.setLong(valueName, valCursor.getLong(valCursor.getColumnIndex("data")));
						break;
					case TID_TIMESTAMP:
						node.setTimestamp(valueName,
								valCursor.getLong(valCursor.getColumnIndex("data")));
						break;
		            default:
						SymLogger.error(TAG, "Property type is not supported");
						invalids.add(new String[]{id, valueName, valueType});
						break;
					}
				} catch (Exception e) {
					SymLogger.error(TAG, "Property type is not supported - " + e.getMessage());
					invalids.add(new String[]{id, valueName, valueType});
					break;
				}

				valCursor.moveToNext();
			}
			valCursor.close();
			for (String[] whereArgs : invalids) {
				// The delete matches pathid, name and type together, so only the unreadable row
				// goes; a value with the same name but another type stays.
				database.delete(
						"NodeValue",
						"pathid=? AND name=? AND type=?",
						whereArgs);
				SymLogger.warn(TAG, String.format("Removed invalid node value: %s, %s", path, whereArgs[1]));
			}
			// States: 0 unchanged, 1 modified, 2 added, 3 deleted.
			node.setModifiedTime(modifiedTime);
			node.setCreated(state == 2);
			node.setDirty(state != 0);
			if (state == 3) {
				node.markDeleted();
			}
			nodes.put(path, node);

			c.moveToNext();
		}

	}

	@Override
	public synchronized void reset() {
		if (database == null || !database.isOpen()) {
			return;
		}

		// Closing the helper closes the database it handed out. The cached user, machine, etags
		// and node maps stay in memory.
		databaseHelper.close();
		database = null;
	}

	@Override
	public synchronized boolean isLoggedIn() {
		// Returns true whenever the database is not open, including before the first clearAll;
		// every guarded method uses this as its closed check.
		return database == null || !database.isOpen();
	}

	@Override
	public synchronized boolean saveMachine(Accounts$Machine machine) {
		if (isLoggedIn()) {
			return false;
		}
		this.machine = machine;
		// The machine is cached before the write, so the in-memory value changes even when
		// saveEntity returns false or throws.
		return saveEntity(machine.getId(), "machine", machine.toByteArray());
	}

	@Override
	public synchronized boolean saveUser(Accounts$User u) {
		if (isLoggedIn()) {
			return false;
		}
		// The password is cleared both in the cached copy and in the bytes stored in the database.
		user = Accounts$User.newBuilder(u).clearPassword().build();
		return saveEntity(u.getId(), "user", user.toByteArray());
	}

	/**
	 * Rejects a second entity of the same type, then updates or inserts the row by id. Example:
	 * with user 7 stored, saving user 9 finds row 7 and throws; saving user 7 again takes the
	 * update branch.
	 */
	private boolean saveEntity(long id, String type, byte[] entity) {
		Cursor c = database.rawQuery("SELECT * FROM Entity WHERE type='" + type + "' AND id != " + id,
				null);
		if (c.getCount() > 0) {
			c.close();
			throw new IllegalStateException(String.format("There should be only one %s at the same time.", type));
		}

		c.close();
		boolean inserted = false;
		// setTransactionSuccessful runs even when the update changes no row or the insert returns
		// -1, so a failed write shows only in the return value, not as a rollback.
		database.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("type", type);
			values.put("entity", entity);

			c = database.rawQuery("SELECT * FROM Entity WHERE id=" + id, null);
			if (c.getCount() > 0) {
				c.close();
				if (database.update("Entity", values,
						"id=" + id, null) > 0) {
					inserted = true;
				}
			} else {
				c.close();
				if (database.insert("Entity", null, values) != -1) {
					inserted = true;
				}
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		return inserted;
	}

	@Override
	public synchronized Accounts$User getUser() {
		if (isLoggedIn()) {
			return null;
		}
		// Reloads from the database when the cache is empty, for example after close; the user can
		// still be null afterwards if no user row exists.
		if (user == null) {
			loadUser();
		}
		return user;
	}

	@Override
	public synchronized void close() {
		if (isLoggedIn()) {
			return;
		}
		// Removes both the user and the machine rows; refresh then deletes the machine rows again
		// and clears the machine cache. NodePath and Info rows are not touched here.
		database.execSQL("DELETE FROM Entity");
		user = null;
		userEtag = "";
		userNodes.clear();
		refresh();
	}

	@Override
	public Accounts$Machine getMachine() {
		// This method is not synchronized and returns whatever machine is currently cached.
		if (isLoggedIn()) {
			return null;
		}
		return machine;
	}

	@Override
	public synchronized void refresh() {
		if (isLoggedIn()) {
			return;
		}
		// Removes only machine rows, leaving any user row in place.
		database.execSQL("DELETE FROM Entity WHERE type='machine'");
		machine = null;
		machineEtag = "";
		machineNodes.clear();
	}

	/**
	 * Checks only the cached user and machine, so etag and node writes for an id need that entity
	 * loaded or saved first.
	 */
	private boolean isKnownEntity(long id) {
		if (user != null && id == user.getId()) {
			return true;
		}
		if (machine != null && id == machine.getId()) {
			return true;
		}
		return false;
	}

	@Override
	public synchronized String getNameForId(long id) {
		if (isLoggedIn()) {
			return "";
		}
		// Returns the cached etag. An unknown id, or a closed database, gives the empty string.
		if (user != null && id == user.getId()) {
			return userEtag;
		}
		if (machine != null && id == machine.getId()) {
			return machineEtag;
		}
		return "";
	}

	/**
	 * Cache ETag.
	 * 
	 * @param id
	 *            user or machine id.
	 * @param etag
	 *            the etag for the entity (user or machine).
	 */
	private void cacheEtag(long id, String etag) {
		// The user is checked first, so if the user and the machine share an id, only userEtag
		// changes.
		if (user != null && id == user.getId()) {
			userEtag = etag;
		} else if (machine != null && id == machine.getId()) {
			machineEtag = etag;
		}
	}

	@Override
	public synchronized void setName(long id, String etag) {
		if (isLoggedIn()) {
			return;
		}
		// The new etag is cached first so that getNameForId returns it for the write. The backup
		// is restored if the entity is unknown or the Info insert fails. Example: userEtag is "a",
		// setName(user id, "b") runs and the insert returns -1, so userEtag goes back to "a".
		String backup = getNameForId(id);
		cacheEtag(id, etag);
		boolean succ = true;
		if (!isKnownEntity(id)) {
			succ = false;
			SymLogger.error(TAG, "No such entity - " + id);
		} else {
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("etag", getNameForId(id));
			Cursor c = database.rawQuery("SELECT * FROM Info WHERE id=" + id, null);
			// An update that changes zero rows is only logged; it is not treated as a failure.
			if (c.getCount() > 0) {
				c.close();
				int updated = database.update("Info", values,
						"id=" + id, null);
				SymLogger.debug(TAG, String.format("%d records. Entity %d revision updated - %s",
				        updated, id, getNameForId(id)));
			} else {
				c.close();
				if (database.insert("Info", null, values) == -1) {
					succ = false;
					SymLogger.error(TAG, String.format("Failed to save entity(%d),revision: %s.",
							id, getNameForId(id)));
				}
			}
		}
		if (!succ) {
			cacheEtag(id, backup);
		}
	}

	/**
	 * Add props for data nodes.
	 * 
	 * @param local
	 *            - True means local change marks deleted otherwise remove it.
	 * @return updated count.
	 */
	private int saveNodes(long id, Collection<DataNode> datas, boolean local) {
		// With local true, stores local edits with state codes 1, 2 or 3. With local false, stores
		// server data as state 0 and drops deleted nodes. Returns the number of deleted nodes plus
		// the number of inserted paths.
		ContentValues values = new ContentValues();
		int cnt = 0;
		for (DataNode node : datas) {
			// A deleted node removes its own path and every path below it. For example, "a/b"
			// removes "a/b" and "a/b/c" but not "a/bc".
			if (node.isDeleted()) {
				cnt++;
				String path = node.getPath();
				database.delete("NodePath", "path=? OR path LIKE ?",
						new String[] { path, path + "/%" });
				// For server data the delete is final; for a local delete, a row is inserted again
				// so the deletion can be synced later.
				if (!local) {
					continue;
				}
            } else {
				// A node that is not deleted is replaced whole: its old row is removed and a new
				// row with a fresh pathid is inserted.
				database.delete("NodePath",
						"path=?",
						new String[] { node.getPath() });
			}

			values.clear();
			values.put("entity", id);
			values.put("path", node.getPath());
			values.put("created", 0);
			values.put("modified", node.getModifiedTime());
			SymLogger.debug(TAG, values.toString());
			// State choice: a local node that is created gets 2, even if it is also deleted; a
			// local deleted node gets 3; any other local node gets 1; server data always gets 0.
			if (local) {
				if (node.isCreated()) {
					values.put("state", 2);
				} else {
					values.put("state", node.isDeleted() ? 3 : 1);
				}
			} else {
				values.put("state", 0);
			}

			// The new row id becomes the pathid of this node's values. On -1 the values are
			// skipped.
			long pathid = database.insert("NodePath", null, values);
			if (pathid != -1) {
				cnt++;
			} else {
				SymLogger.error(TAG, "Failed to add a path - " + node.getPath());
				continue;
			}

			Set<Entry<String, TypedValue>> propSet = node.getEntries();
			for (Entry<String, TypedValue> prop : propSet) {
				values.clear();
				values.put("pathid", pathid);
				values.put("name", prop.getKey());

				// The type is stored by its enum name, which readNodes parses back with valueOf.
				values.put("type", prop.getValue().type.name());
				switch (prop.getValue().type) {
				case TID_BINARY:
					values.put("data", ((ByteString) prop.getValue().value).toByteArray());
					break;
				case TID_STRING:
					values.put("data", (String) prop.getValue().value);
					break;
				case TID_BOOL:
					values.put("data", prop.getValue().getBoolAsInt());
					break;
				case TID_UINT32:
					values.put("data", prop.getValue().getInt());
					break;
				case TID_UINT64:
					values.put("data", prop.getValue().getLong());
					break;
				case TID_TIMESTAMP:
					values.put("data", prop.getValue().getTimestamp());
					break;
				default:
					SymLogger.error(TAG, "Value type not supported. NOT save it.");
					// The continue skips the insert for this property only.
					continue;
				}
				if (database.insert("NodeValue", null,
						values) == -1) {
					SymLogger.error(TAG, "Failed to add value - " + prop.getKey());
				}
			}
		}

		return cnt;
	}

	@Override
	public synchronized boolean addEntities(long id, Collection<DataNode> datas) {
		if (isLoggedIn()) {
			return false;
		}

		if (!isKnownEntity(id)) {
			SymLogger.error(TAG, "No such entity - " + id);
			return false;
		}

		// All node writes share one transaction. An exception before setTransactionSuccessful
		// rolls back every change and makes the method return false.
		try {
			database.beginTransaction();
			int updated = saveNodes(id, datas, false);
			database.setTransactionSuccessful();
			SymLogger.debug(TAG, String.format("%d nodes are updated (total: %d).",
					updated, datas.size()));
		} catch (Exception e) {
			SymLogger.error(TAG, "Failed to save server changes!" + e.getMessage());
			return false;
		} finally {
			database.endTransaction();
		}

		return true;
	}

	@Override
	public synchronized boolean removeEntities(long id, Collection<DataNode> datas) {
		if (isLoggedIn()) {
			return false;
		}

		if (!isKnownEntity(id)) {
			SymLogger.error(TAG, "No such entity - " + id);
			return false;
		}

		try {
			database.beginTransaction();
			saveNodes(id, datas, true);
			database.setTransactionSuccessful();
		} catch (Exception e) {
			SymLogger.error(TAG, "Failed to save local changes!" + e.getMessage());
			return false;
		} finally {
			database.endTransaction();
		}

		return true;
	}

	@Override
	public synchronized Map<String, DataNode> getEntities(long id) {
		Map<String, DataNode> ret = new HashMap<String, DataNode>();
		if (isLoggedIn()) {
			return ret;
		}
		// Only rows with a nonzero state are read, which means only pending local changes.
		Cursor c = database.rawQuery("SELECT * FROM NodePath WHERE entity=" + id + " AND state != 0", null);

		readNodes(c, ret);

		c.close();

		return ret;
	}

	@Override
	public synchronized DataNode getEntity(long id, String path) {
		if (isLoggedIn()) {
			return null;
		}
		Map<String, DataNode> ret = new HashMap<String, DataNode>();
		// The path is passed as a bound argument, while the id is written into the SQL text.
		Cursor c = database.query("NodePath", null,
				"entity=" + id + " AND path=?",
				new String[] { path }, null, null, null);

		readNodes(c, ret);

		c.close();
		Collection<DataNode> nodes = ret.values();
		if (nodes.size() == 0) {
			SymLogger.debug(TAG, "No node for path - " + path);
			return null;
        }
		// readNodes keys the map by path and every matched row has the same path, so the map holds
		// at most one node.
		return nodes.iterator().next();
	}

	@Override
	public synchronized Collection<String> getKeys(long id) {
		Collection<String> ret = new ArrayList<String>();
		if (isLoggedIn()) {
			return ret;
		}
		// Returns every path of the entity in any state, including rows in state 3 that are kept
		// for a pending deletion.
		Cursor c = database.rawQuery("SELECT path FROM NodePath WHERE entity=" + id, null);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			ret.add(c.getString(c.getColumnIndex("path")));
			c.moveToNext();
		}
		c.close();
		return ret;
	}

	@Override
	public synchronized void setRevisions(long id, Map<String, Long> revisions) {
		if (isLoggedIn()) {
			return;
		}
		database.beginTransaction();
		try {
			// For each path, a row in state 1 or 2 becomes state 0 with the given timestamp;
			// failing that, a row in state 3 is deleted; otherwise the row is left alone. Example:
			// "a" in state 1 becomes state 0 with the timestamp, "b" in state 3 is removed, and
			// "c" in state 0 is kept.
			for (Map.Entry<String, Long> revision : revisions.entrySet()) {
				long timestamp = revision.getValue();
				String path = revision.getKey();
				ContentValues values = new ContentValues();
				values.put("state", 0);
				values.put("modified", timestamp);
				int affectedRows = database.update("NodePath",
						values,
						String.format(Locale.US, "(state=%d or state=%d) and path=? and entity=%d", 1, 2, id),
						new String[] { path });
				if (affectedRows > 0) {
					SymLogger.debug(TAG,
							String.format("[%d records] %s marked as submitted.", affectedRows, path));
				} else {
					affectedRows = database.delete("NodePath",
							String.format(Locale.US, "state=%d and path=? and entity=%d", 3, id),
							new String[] { path });
					if (affectedRows > 0) {
						SymLogger.debug(TAG, String.format("[%d] %s deleted.", affectedRows, path));
					} else {
						SymLogger.debug(TAG,
								String.format("Keep %s state since it's changed after sync.", path));
					}
				}
            }
			database.setTransactionSuccessful();
		} catch (Exception e) {
			// The exception is logged and not rethrown. The transaction rolls back because
			// setTransactionSuccessful was not reached, and the caller gets no signal.
			SymLogger.error(TAG, "Failed to make local changes submitted." + e.getMessage());
		} finally {
			database.endTransaction();
		}
	}

	@Override
	public synchronized Map<String, DataNode> getRevisions(long id) {
		Map<String, DataNode> ret = new HashMap<String, DataNode>();
		if (isLoggedIn()) {
			return ret;
		}

		// Reads every node of the entity regardless of state.
		Cursor c = database.rawQuery("SELECT * FROM NodePath WHERE entity=" + id, null);

		readNodes(c, ret);
		c.close();
		return ret;
	}

	@Override
	public synchronized void putValue(String key, String value) {
		if (isLoggedIn()) {
			return;
		}
		// A null or empty key is ignored.
		if (TextUtils.isEmpty(key)) {
			return;
		}
		// An empty or null value deletes the host's row. If nothing was deleted, the code falls
		// through and inserts the empty value.
		if (TextUtils.isEmpty(value)) {
			if (database.delete("CookieStore", "host=?",
					new String[] { key }) > 0) {
				SymLogger.debug(TAG, "Cookie cleared");
				return;
			}
		}
		ContentValues values = new ContentValues();
		values.put("host", key);
		values.put("cookie", value);
		// CONFLICT_REPLACE replaces any row that violates a unique constraint; the call returns -1
		// on error.
		long succ = database.insertWithOnConflict("CookieStore", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
		if (succ >= 0) {
			SymLogger.debug(TAG, "Cookie saved - " + key);
		} else {
			SymLogger.error(TAG, "Error saving cookie");
		}
	}

	@Override
	public synchronized String getIdForName(String key) {
		if (isLoggedIn()) {
			return null;
		}
		// Returns null when no row matches the host.
		Cursor c = database.query("CookieStore", null, "host=?",
				new String[] { key }, null, null, null);
		if (c.getCount() <= 0) {
			c.close();
			return null;
		}
		c.moveToFirst();
		String ret = c.getString(c.getColumnIndex("cookie"));
		c.close();
		return ret;
	}

	@Override
	public synchronized void removeKey(String name) {
		if (isLoggedIn()) {
			return;
		}
		// Removes only the row for the given host.
		if (database.delete("CookieStore", "host=?",
				new String[] { name }) > 0) {
			SymLogger.debug(TAG, "All cookie cleared.");
		}
	}

	@Override
	public synchronized void flush() {
		if (isLoggedIn()) {
			return;
		}
		// A null where clause deletes every row in CookieStore.
		if (database.delete("CookieStore", null, null) > 0) {
			SymLogger.debug(TAG, "All cookie cleared.");
		}
	}
}
