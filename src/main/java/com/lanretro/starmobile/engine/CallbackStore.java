/*
 * An ObjectStore typed as CallbackSlots, adding no members.
 */
package com.lanretro.starmobile.engine;

public final class CallbackStore extends ObjectStore implements CallbackSlots {

}
