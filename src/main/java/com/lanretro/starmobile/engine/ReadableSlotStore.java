/*
 * A ValueStore marked as readable that adds no methods.
 */
package com.lanretro.starmobile.engine;

public interface ReadableSlotStore extends ValueStore {
}
