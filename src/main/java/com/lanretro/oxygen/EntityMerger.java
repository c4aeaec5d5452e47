package com.lanretro.oxygen;

import java.util.Map;

/**
 * Defines an entity merger.
 *
 */
public interface EntityMerger {
    /**
     * Merge the local entities with the service entities and return the entities for storing.
     *
     * @param localEntities   The local entities
     * @param serviceEntities The service entities
     * @return The merged entities to be stored
     */
    Map<String, DataNode> merge(Map<String, DataNode> localEntities, Map<String, DataNode> serviceEntities);

    /**
     * Notification that the merger is about to start.
     */
    void onStart();

    /**
     * Notification that the merger has updated.
     *
     * @param entities The merged entities.
     */
    void onUpdate(Map<String, DataNode> entities);

    /**
     * Notification that the merger has stopped.
     */
    void onStop();
}
