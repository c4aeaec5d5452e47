/*
 * Creates one NagSingleton on the first getInstance call and returns that same instance on every
 * later call.
 */
package com.lanretro.mynorton.internal.nag;

final class NagSingleton {
    private static NagSingleton instance;

    static NagSingleton getInstance() {
        if (instance == null) {
            instance = new NagSingleton();
        }
        return instance;
    }
}
