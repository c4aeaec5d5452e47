/*
 * An ObjectStore typed as ReadableSlotStore, adding no members.
 */
package com.lanretro.starmobile.engine;

public final class GreywareMessage extends ObjectStore implements ReadableSlotStore {
}
