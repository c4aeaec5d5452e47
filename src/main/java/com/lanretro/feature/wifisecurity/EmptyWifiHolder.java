/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanretro.feature.wifisecurity;

public final class EmptyWifiHolder {
}
