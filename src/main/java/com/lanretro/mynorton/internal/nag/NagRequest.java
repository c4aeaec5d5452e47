/*
 * Completion callback passed through NagClient; each job implements it to unbind when done.
 */
package com.lanretro.mynorton.internal.nag;

import android.support.annotation.VisibleForTesting;

@VisibleForTesting
interface NagRequest {
  void onFinished();
}
