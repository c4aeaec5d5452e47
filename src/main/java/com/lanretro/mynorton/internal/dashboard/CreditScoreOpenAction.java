/*
 * Open button for the Credit Score card. It fires a VIEW intent at a custom-scheme credit deep
 * link, appending this app's package name as the final app query value.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.MyNortonLog;

final class CreditScoreOpenAction extends DashboardFeatureAction {
  final DashboardActionFactory owner;

  CreditScoreOpenAction(DashboardActionFactory dashboardActionFactory) {
    super(dashboardActionFactory);
    this.owner = dashboardActionFactory;
  }

  @Override
  final int getIconRes() {
    return DrawableIds.iconOpen;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Credit Score, Action: Open, is executed");
    // Neither the package name nor the link is encoded, and any failure to resolve the intent
    // comes out of startActivity uncaught.
    view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("idapp://credit/efx?source=Dashboard&app=" + view.getContext().getPackageName())));
  }

  @Override
  final int getTitleRes() {
    return 0;
  }
}
