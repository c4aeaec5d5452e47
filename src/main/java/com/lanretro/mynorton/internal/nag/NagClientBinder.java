/*
 * Holds the NagClient passed in by onBind, for in-process callers.
 */
package com.lanretro.mynorton.internal.nag;

import android.os.Binder;

final class NagClientBinder extends Binder {
  final NagClient service;
  NagClientBinder(NagClient s) {
    service = s;
  }
}
