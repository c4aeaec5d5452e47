/*
 * Empty package-private final class with no members or behaviour.
 */
package com.lanretro.liveupdate;

final class LiveUpdateHelper {
}
