/*
 * Supplies the module's Context for dependency injection and fails with the given message instead
 * of returning null.
 */
package com.lanretro.mynorton.internal.nag;

import android.content.Context;

import dagger.internal.Preconditions;

public final class NagContextProvider {
    public static Context provideContext(NagModule module) {
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
