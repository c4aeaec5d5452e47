/*
 * Binder that carries the NagClient instance, so bound jobs can call the service in-process.
 */
package com.lanretro.mynorton.internal.nag;

import android.os.Binder;

final class NagBinder2 extends Binder {
  final NagClient service;
  NagBinder2(NagClient s) {
    service = s;
  }
}
