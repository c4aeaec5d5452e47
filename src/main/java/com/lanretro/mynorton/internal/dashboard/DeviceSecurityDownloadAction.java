/*
 * Device Security download action. execute logs the tap and starts an activity from the tapped
 * view's context, using the intent the owning factory builds for the Device Security package name.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.MyNortonLog;

final class DeviceSecurityDownloadAction extends DashboardFeatureAction {
  final DashboardActionFactory owner;

  DeviceSecurityDownloadAction(DashboardActionFactory dashboardActionFactory) {
    super(dashboardActionFactory);
    this.owner = dashboardActionFactory;
  }

  @Override
  final int getIconRes() {
    // Uses the download icon; the 0 title resource means there is no text label.
    return DrawableIds.iconDownload;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Device Security, Action: Download, is executed");
    view.getContext().startActivity(this.owner.createPlayStoreIntent("com.lanretro.mobilesecurity"));
  }

  @Override
  final int getTitleRes() {
    return 0;
  }
}
