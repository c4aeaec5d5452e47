/*
 * A ValueStore subtype adding nothing beyond get and put.
 */
package com.lanretro.starmobile.engine;

public interface SlotStore extends ValueStore {
}
