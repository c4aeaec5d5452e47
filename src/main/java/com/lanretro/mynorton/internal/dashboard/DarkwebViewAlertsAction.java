/*
 * Menu entry under the enrolled Darkweb overflow that fires a VIEW intent at a custom-scheme
 * alerts inbox link. It uses the same link as IdentityProtectionOpenAction, with this app's
 * package name appended as the app value.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.StringIds;

final class DarkwebViewAlertsAction extends DashboardFeatureAction {
  final DarkwebEnrolledMoreAction parent;

  DarkwebViewAlertsAction(DarkwebEnrolledMoreAction parentAction) {
    super(parentAction.owner);
    this.parent = parentAction;
  }

  @Override
  final int getIconRes() {
    return 0;
  }

  @Override
  final int getTitleRes() {
    return StringIds.actionViewAlerts;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Darkweb Monitoring, Action: View Alerts, is executed");
    // No title is needed from the parent here; only the view's context is used, both for the
    // package name and to start the activity.
    view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("idapp://alerts/inbox?source=Dashboard&app=" + view.getContext().getPackageName())));
  }
}
