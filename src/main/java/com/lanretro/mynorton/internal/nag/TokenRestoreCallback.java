/*
 * Result of a token refresh: the refreshed session, which is null if none is stored, a cancel on
 * expiry, or a failure.
 */
package com.lanretro.mynorton.internal.nag;

import android.support.annotation.Nullable;

interface TokenRestoreCallback {
  void onTokenRefreshed(@Nullable Authentication auth);
  void onCancel();
  void onFailure();
}
