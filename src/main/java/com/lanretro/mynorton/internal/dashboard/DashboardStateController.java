/*
 * Turns the client state held in a ClientStateStore into dashboard UI values and actions. The
 * getters map the store's integer status to a message, a button label, a loading flag and a
 * visibility. handleUserAction and handleAutomaticAction use the same status to choose a step: an
 * entitlement view model call or a scheduled server data notify. handleAutomaticAction also checks
 * and clears the store's retry time, so it acts only once that time has passed. Every call reads
 * the status again rather than caching it.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Context;

import com.lanretro.mynorton.EntitlementViewModel;
import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.models.ClientStateStore;
import com.lanretro.mynorton.internal.nag.NagClient;

class DashboardStateController {

  private static final String TAG = "com.lanretro.mynorton.internal.dashboard.a";
  private Context context;
  private ClientStateStore clientState;
  private EntitlementViewModel entitlementViewModel;

  DashboardStateController(Context context, EntitlementViewModel entitlementViewModel) {
    // Keeping only the application context stops the controller from holding on to an Activity.
    // The store is built on that same context.
    this.context = context.getApplicationContext();
    this.clientState = new ClientStateStore(this.context);
    this.entitlementViewModel = entitlementViewModel;
  }

  /**
   * Statuses 3 and 4 share the retry text, while 5 and 6 each have their own. Any other status,
   * for example 0, returns an empty string.
   */
  final String getStatusMessage() {
    switch (this.clientState.getStatus()) {
      case 3:
      case 4:
        return this.context.getString(StringIds.clientStateRetryMessage);
      case 5:
        return this.context.getString(StringIds.clientStateActionMessage);
      case 6:
        return this.context.getString(StringIds.clientStateNagMessage);
      default:
        return "";
    }
  }

  /**
   * Only statuses 5 and 6 have a button label. Every other status gives an empty string.
   */
  final String getActionLabel() {
    switch (this.clientState.getStatus()) {
      case 5:
        return this.context.getString(StringIds.clientStateActionButton);
      case 6:
        return this.context.getString(StringIds.clientStateNagButton);
      default:
        return "";
    }
  }

  final boolean isLoading() {
    // Status 1 is the only loading state.
    return this.clientState.getStatus() == 1;
  }

  // Returns View.GONE for states 0 and 2, View.VISIBLE otherwise.
  final int getVisibility() {
    int status = this.clientState.getStatus();
    if (status == 0 || status == 2) {
      return 8;
    }
    return 0;
  }

  /**
   * State 3 and 5 forward code 100 to the view model, state 6 schedules a new server query; anything else is only
   * logged.
   */
  final void handleUserAction() {
    switch (this.clientState.getStatus()) {
      case 3:
      case 5:
        this.entitlementViewModel.removeSeat(100);
        return;
      case 6:
        NagClient.scheduleServerDataNotify();
        return;
      default:
        MyNortonLog.logMessage(TAG, "No user action for: " + this.clientState.getStatus());
        return;
    }
  }

  /**
   * Runs the automatic step for the current status once the stored retry time is due. For example,
   * if retryAfter is 10000 ms ahead of now, it only logs 10000 and returns.
   */
  final void handleAutomaticAction() {
    long retryAfter = this.clientState.getRetryAfter();
    long currentTimeMillis = System.currentTimeMillis();
    // A retry time at or before now counts as due, including a cleared value of 0.
    if (retryAfter - currentTimeMillis <= 0) {
      // The retry time is cleared before acting, so the next call also finds it due unless a new
      // time is stored.
      this.clientState.setRetryAfter(0);
      int status = this.clientState.getStatus();
      switch (status) {
        // Status 3 calls addSeat(401), and statuses 4 and 6 schedule a server data notify. Status
        // 5 has a user action but no automatic one.
        case 3:
          this.entitlementViewModel.addSeat(401);
          return;
        case 4:
        case 6:
          NagClient.scheduleServerDataNotify();
          return;
        default:
          MyNortonLog.logMessage(TAG, "No automatic action for: " + this.clientState.getStatus());
          return;
      }
    }
    MyNortonLog.logMessage(TAG, "Automatic retry will happen after (ms): " + String.valueOf(retryAfter - currentTimeMillis));
  }
}
