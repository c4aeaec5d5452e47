/*
 * Refreshes the fragment's banner on every broadcast it receives; the intent's action and extras
 * are not read.
 */
package com.lanretro.feature.psl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NavDrawerRefreshReceiver extends BroadcastReceiver {
  final SubscriptionNavDrawerFragment fragment;

  NavDrawerRefreshReceiver(SubscriptionNavDrawerFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onReceive(Context context, Intent intent) {
    fragment.refreshBanner();
  }
}
