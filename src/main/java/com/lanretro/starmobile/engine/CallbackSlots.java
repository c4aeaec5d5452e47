/*
 * Declares no members beyond those inherited from SlotStore.
 */
package com.lanretro.starmobile.engine;

public interface CallbackSlots extends SlotStore {

}
