/*
 * Marker type for response data, adding nothing to KeyValueStore.
 */
package com.lanretro.starmobile.common.shasta;

import com.lanretro.starmobile.common.KeyValueStore;

public interface ResponseInfo extends KeyValueStore {

}
