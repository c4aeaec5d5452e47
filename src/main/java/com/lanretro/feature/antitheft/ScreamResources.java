/*
 * Holds the raw resource id that ScreamPlayer opens as its alarm sound.
 */
package com.lanretro.feature.antitheft;

public final class ScreamResources {
    public static final int screamSound = 2131820615;
}
