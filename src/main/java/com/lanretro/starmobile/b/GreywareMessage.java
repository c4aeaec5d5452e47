/*
 * An ObjectStore exposed as a ReadableSlotStore, adding no members of its own.
 */
package com.lanretro.starmobile.b;

import com.lanretro.starmobile.engine.ObjectStore;
import com.lanretro.starmobile.engine.ReadableSlotStore;

public final class GreywareMessage extends ObjectStore implements ReadableSlotStore {
}
