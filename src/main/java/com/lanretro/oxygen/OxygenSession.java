package com.lanretro.oxygen;

import android.content.Context;

import com.lanretro.oxygen.rest.accounts.messages.Accounts;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$Machine;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$User;

import java.util.Collection;
import java.util.Map;

/**
 * Defines the interface for managing an Oxygen session.
 *
 */
public interface OxygenSession {
    /**
     * Indicates if the Oxygen service is logged in.
     *
     * @return True for logged in, false for not logged in
     */
    boolean isLoggedIn();

    /**
     * Gets the Oxygen logged in user.
     *
     * @return The user object of the logged on machine
     */
    Accounts$User getUser();

    /**
     * Gets the Oxygen logged in machine.
     *
     * @return The machine object
     */
    Accounts$Machine getMachine();

    /**
     * Saves the Oxygen user.
     *
     * @param user The Oxygen user
     * @return True if successful
     */
    boolean saveUser(Accounts$User user);

    /**
     * Saves the Oxygen machine.
     *
     * @param machine The Oxygen machine
     * @return True if successful
     */
    boolean saveMachine(Accounts$Machine machine);

    /**
     * Gets a put value.
     *
     * @param key The key to the object
     * @return The value that was put
     */
    String getIdForName(String key);

    /**
     * Puts a key value pair.
     *
     * @param key   The key to the value pair
     * @param value The value of the key pair
     */
    void putValue(String key, String value);

    /**
     * Removes the key and the value.
     *
     * @param key The key to remove
     */
    void removeKey(String key);

    /**
     * Gets the machine service plan name for the given service plan ID.
     *
     * @param servicePlanId The machine service plan ID
     * @return The machine service plan name
     */
    String getNameForId(long servicePlanId);

    /**
     * Gets all keys.
     *
     * @param servicePlanId The machine service plan ID
     * @return All keys
     */
    Collection<String> getKeys(long servicePlanId);

    /**
     * Gets the entities of the given service plan.
     *
     * @param servicePlanId The machine service plan ID
     * @return The entities
     */
    Map<String, DataNode> getRevisions(long servicePlanId);

    /**
     * Sets the service plan name with the given ID.
     *
     * @param servicePlanId   The service plan ID
     * @param servicePlanName The service plan name
     */
    void setName(long servicePlanId, String servicePlanName);

    /**
     * Sets the last revisions of the entities.
     *
     * @param servicePlanId The machine service plan ID
     * @param revisions     The last revisions
     */
    void setRevisions(long servicePlanId, Map<String, Long> revisions);

    /**
     * Gets all matching entities in memory and persisted copy.
     *
     * @param servicePlanId The machine service plan ID
     * @return All matching entities
     */
    Map<String, DataNode> getEntities(long servicePlanId);

    /**
     * Gets an entity if in memory or in persisted copy.
     *
     * @param servicePlanId The machine service plan ID
     * @param path          The entity path
     * @return The entity
     */
    DataNode getEntity(long servicePlanId, String path);

    /**
     * Adds all of the entities in memory and to the persisted copy.
     *
     * @param servicePlanId The machine service plan ID
     * @param entities      The entities
     * @return True if entities were added
     */
    boolean addEntities(long servicePlanId, Collection<DataNode> entities);

    /**
     * Removes all of the entities in memory and from persisted copy.
     *
     * @param servicePlanId The machine service plan ID
     * @param entities      The entities
     * @return True if entities were removed
     */
    boolean removeEntities(long servicePlanId, Collection<DataNode> entities);

    /**
     * Flushes all cached data to persisted copy.
     */
    void flush();

    /**
     * Refreshes all cached data from persisted copy and policies.
     */
    void refresh();

    /**
     * Resets the session.
     */
    void reset();

    /**
     * Closes and clears the Oxygen session.
     */
    void close();

    /**
     * Clears the Oxygen session.
     */
    void clearAll();

    /**
     * Gets the Oxygen SDK's associated context.
     *
     * @return The associated context
     */
    Context getContext();
}
