package com.lanretro.starmobile.dendrite.network.check;

import com.lanretro.starmobile.common.KeyValueStore;

/**
 * Interface that defines network check data
 */
public interface NetworkCheck extends KeyValueStore {

}
