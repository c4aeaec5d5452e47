/*
 * Marker interface for callback storage that adds no members to SlotStore.
 */
package com.lanretro.starmobile.b;

import com.lanretro.starmobile.engine.SlotStore;

public interface CallbackSlots extends SlotStore {

}
