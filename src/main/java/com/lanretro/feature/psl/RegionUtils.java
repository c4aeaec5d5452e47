package com.lanretro.feature.psl;

/**
 * Holds no members.
 */
final class RegionUtils {

}
