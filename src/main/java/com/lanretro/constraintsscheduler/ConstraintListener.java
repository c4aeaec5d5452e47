/*
 * The callback ConstraintsMonitor invokes when a watched device-state broadcast arrives.
 */
package com.lanretro.constraintsscheduler;

interface ConstraintListener {
    void onConstraintChanged();
}
