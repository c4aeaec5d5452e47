package com.lanretro.constraintsscheduler;

/**
 * For internal use only.
 */
final class SchedulerMarker {
}
