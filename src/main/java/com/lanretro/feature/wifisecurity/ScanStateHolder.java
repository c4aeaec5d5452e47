/*
 * Empty holder class, public only so tests can reach it; otherwise package-private.
 */
package com.lanretro.feature.wifisecurity;

import android.support.annotation.VisibleForTesting;

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
public final class ScanStateHolder {
}
