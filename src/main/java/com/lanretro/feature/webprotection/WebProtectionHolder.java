/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanretro.feature.webprotection;

public final class WebProtectionHolder {
}
