package com.lanretro.starmobile.ncw.collector.device;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Base class which can register another class to receive broadcast intents with
 * certain actions. Whenever such a broadcast intent is received,
 * {@link BroadcastListener#onIntent(Intent)} is invoked. Subclasses then can
 * define {@link BroadcastListener#onIntent(Intent)} to do something with the
 * intent.
 */
public abstract class BroadcastListener {
  private BroadcastReceiver receiver = null;
  Intent lastIntent = null;

  /**
   * The callback function invoked when a matching broadcast is received.
   *
   * @param intent the Intent recieved by the executor.
   */
  protected abstract void onIntent(Intent intent);

  public Intent getLastIntent() {
    return this.lastIntent;
  }

  /**
   * Android intent actions which should be intercepted by this object.
   */
  protected abstract String[] getActions();

  /**
   * Registers the instance to listen for broadcast intents with appropriate
   * actions.
   */
  public final void register() {
    // Registering twice is a no-op; one receiver is kept per listener.
    if (this.receiver != null) {
      return;
    }
    this.receiver = new IntentForwarder(this);
    IntentFilter filter = buildIntentFilter();
    PowerUsageUtils.registerAppReceiver(this.receiver, filter);
  }

  public final void unregister() {
    if (this.receiver == null) {
      return;
    }
    if (this.receiver != null) {
      PowerUsageUtils.unregisterAppReceiver(this.receiver);
    }
    // Clearing the field lets register() be called again after unregister.
    this.receiver = null;
  }

  protected final IntentFilter buildIntentFilter() {
    String[] actions = getActions();
    IntentFilter filter = new IntentFilter();
    for (String a : actions) {
      filter.addAction(a);
    }
    return filter;
  }
}
