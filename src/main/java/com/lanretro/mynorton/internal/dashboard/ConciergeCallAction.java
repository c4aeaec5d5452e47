/*
 * Concierge call action. execute builds a dial intent for a fixed number, but does not start it.
 * Instead it hands the intent to productInfo's confirm dialog, together with the feature title and
 * the same number as display text.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.MyNortonLog;

final class ConciergeCallAction extends DashboardFeatureAction {
  final DashboardActionFactory owner;

  ConciergeCallAction(DashboardActionFactory dashboardActionFactory) {
    super(dashboardActionFactory);
    this.owner = dashboardActionFactory;
  }

  @Override
  final int getIconRes() {
    return DrawableIds.iconCall;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Complete Concierge, Action: Call, is executed");
    // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
    Intent intent = new Intent("android.intent.action.DIAL");
    // FLAG_ACTIVITY_NEW_TASK is needed when the starting context is not an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setData(Uri.parse("tel: 1-555-010-0100"));
    // The number passed as text must match the one in the tel: URI, or the dialog would show a
    // different number from the one dialed.
    this.owner.productInfo.showConfirmDialog(intent, this.owner.feature.getTitle(), "1-555-010-0100");
  }

  @Override
  final int getTitleRes() {
    return 0;
  }
}
