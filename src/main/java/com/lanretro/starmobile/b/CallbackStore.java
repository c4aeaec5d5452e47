/*
 * An ObjectStore typed as CallbackSlots, adding no behavior of its own.
 */
package com.lanretro.starmobile.b;

import com.lanretro.starmobile.engine.ObjectStore;

public final class CallbackStore extends ObjectStore implements CallbackSlots {

}
