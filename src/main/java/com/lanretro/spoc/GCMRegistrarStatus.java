/*
 * Result of GCMRegistrar.connect: CONNECTED only after a successful server upload.
 */
package com.lanretro.spoc;

enum GCMRegistrarStatus {
    CONNECTED,
    NOT_CONNECTED
}
