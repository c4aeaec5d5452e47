/*
 * SPOC lifecycle: starts at INIT, scheduleReregister sets REGISTERING, and shutdown sets STOPPED.
 */
package com.lanretro.spoc;

/**
 * SPOC state
 */
enum SPOCState {
    INIT,
    REGISTERING,
    IDLE,
    STOPPED
}
