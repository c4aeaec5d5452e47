/*
 * Credit Score download action. execute logs the tap, then starts an activity from the tapped
 * view's context, using the intent the owning factory builds for the given package name.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.MyNortonLog;

final class CreditScoreDownloadAction extends DashboardFeatureAction {
  final DashboardActionFactory owner;

  CreditScoreDownloadAction(DashboardActionFactory dashboardActionFactory) {
    super(dashboardActionFactory);
    this.owner = dashboardActionFactory;
  }

  @Override
  final int getIconRes() {
    return DrawableIds.iconDownload;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Credit Score, Action: Download, is executed");
    // The Darkweb and Identity Protection download actions pass the same package name.
    view.getContext().startActivity(this.owner.createPlayStoreIntent("com.lanretro.lifelock.memberapp"));
  }

  @Override
  final int getTitleRes() {
    return 0;
  }
}
