/*
 * Marker type for query data, adding nothing to KeyValueStore.
 */
package com.lanretro.starmobile.common.shasta;

import com.lanretro.starmobile.common.KeyValueStore;

public interface QueryInfo extends KeyValueStore {

}
