/*
 * Receives broadcasts for a BroadcastListener, stores a clone of each intent as the listener's
 * lastIntent, then passes the original intent to its onIntent.
 */
package com.lanretro.starmobile.ncw.collector.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Simple class to forward broadcast intents to a BroadcastListener.
 */
final class IntentForwarder extends BroadcastReceiver {
  final BroadcastListener owner;

  IntentForwarder(BroadcastListener listener) {
    this.owner = listener;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    owner.lastIntent = (Intent) intent.clone();
    owner.onIntent(intent);
  }
}
