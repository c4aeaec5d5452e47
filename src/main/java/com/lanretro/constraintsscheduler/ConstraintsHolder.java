/*
 * An empty package-private final class that declares no members.
 */
package com.lanretro.constraintsscheduler;

final class ConstraintsHolder {
}
