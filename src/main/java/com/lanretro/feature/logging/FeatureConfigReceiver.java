/*
 * Reacts to feature configuration broadcasts for a LoggingFeature. When the configuration has
 * changed, it reads the debug logging license status and turns debug logging off for any non-zero
 * status. It then rebroadcasts the status locally as action_debug_logging_update, the broadcast
 * StatusReceiver listens for.
 */
package com.lanretro.feature.logging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.symlog.SymLogger;

final class FeatureConfigReceiver extends BroadcastReceiver {
  final LoggingFeature feature;
  
  FeatureConfigReceiver(LoggingFeature feature) {
    this.feature = feature;
  }
  
  @Override
  public final void onReceive(Context paramContext, Intent paramIntent) {
    if (this.feature.mPSLBroadcastReceiver == null) {
      return;
    }
    if (!this.feature.hasConfigChanged(paramIntent)) {
      return;
    }
    int status = LicenseStatusHelper.getInstance().getLicenseStatus(this.feature.mContext).getStatus();
    if (status != 0) {
      SymLogger.setDebugEnabled(false);
    }
    Intent updateIntent = new Intent("action_debug_logging_update");
    updateIntent.putExtra("status", status);
    LocalBroadcastManager.getInstance(this.feature.mContext).sendBroadcast(updateIntent);
  }
}
