/*
 * Holds one fixed integer resource identifier for the call blocking feature.
 */
package com.lanretro.feature.callblocking;

public final class IdConstants {
    public static final int resource_id = 2131623938;
}
