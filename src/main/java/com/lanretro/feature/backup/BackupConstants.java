/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanretro.feature.backup;

public final class BackupConstants {
}
