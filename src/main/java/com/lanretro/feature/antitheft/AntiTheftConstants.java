/*
 * Declares an empty final class in this package with no fields or methods.
 */
package com.lanretro.feature.antitheft;

public final class AntiTheftConstants {
}
