package com.lanretro.feature.linkguard.internal.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.symlog.SymLogger;

/**
 * EventDispatcher is a utility class to register and unregister receiver, and
 * also fire event for specific action.
 */
public class EventDispatcher {

  private static final String TAG = "g";
  private Context               context;

  /**
   * Construct this class with the given context.
   *
   * @param context An application context.
   */
  public EventDispatcher(@NonNull Context context) {
    this.context = context;
  }

  /**
   * Fires an event to all registered listeners.
   * @param action an action name
   * @param data to send to all event listeners
   * @return true if can actually fire, otherwise false.
   */
  public final boolean fireEvent(String action, Bundle data) {
    // The action string is the intent action, so only receivers whose filter lists this exact
    // action get the event.
    SymLogger.debug(TAG, "Try to fire event: " + action);
    Intent intent = new Intent(action);
    // Bundle extras are copied into the intent; a null data bundle would fail at the toString call
    // below.
    intent.putExtras(data);
    SymLogger.debug(TAG, "Event data: " + data.toString());

    // sendBroadcast returns false when no registered receiver matches the action; the event is
    // then dropped, not queued.
    boolean hasBroadcasted = LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    if (!hasBroadcasted) {
      new StringBuilder().append("Failed to fire event action: ").append(action)
          .append(". Receiver is not registered yet ?");
    }
    return hasBroadcasted;
  }

  /**
   * Registers the receiver for all of its actions.
   *
   * @param receiver The receiver
   */
  public final void registerReceiver(EventReceiver receiver) {
    IntentFilter filter = new IntentFilter();
    // An empty action list yields a filter that matches nothing, so the receiver never fires.
    for (String action : receiver.getRegisteredActions()) {
      filter.addAction(action);
    }

    LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
  }

  /**
   * Unregisters the event receiver.
   * @param receiver The receiver you need to unregister.
   */
  public final void unregisterReceiver(EventReceiver receiver) {
    // A null receiver is ignored so destroy paths can call this without checking first.
    if (receiver != null) {
      LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
  }
}
