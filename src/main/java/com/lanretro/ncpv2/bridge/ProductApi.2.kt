/*
 * Holds the shared NOT_SUPPORTED string constant for the bridge package.
 */
package com.lanretro.ncpv2.bridge

const val NOT_SUPPORTED: String = "NOT_SUPPORTED"
