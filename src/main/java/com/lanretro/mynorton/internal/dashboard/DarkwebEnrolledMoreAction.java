/*
 * Builds the Darkweb Monitoring popup for an enrolled user. execute logs the tap, then has the
 * owning factory's productInfo show a popup at the tapped view. The popup holds only a
 * DarkwebViewAlertsAction built from this action.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.MyNortonLog;

import java.util.Collections;

final class DarkwebEnrolledMoreAction extends DashboardFeatureAction {
  /**
   * Kept so the child action built in execute can reach the factory through this parent.
   */
  final DashboardActionFactory owner;

  DarkwebEnrolledMoreAction(DashboardActionFactory dashboardActionFactory) {
    super(dashboardActionFactory);
    this.owner = dashboardActionFactory;
  }

  @Override
  final int getIconRes() {
    return DrawableIds.iconMore;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Darkweb Monitoring, Action: Enrolled More, is executed");
    this.owner.productInfo.showFeaturePopup(view, Collections.singletonList(new DarkwebViewAlertsAction(this)), this.owner.feature);
  }

  @Override
  final int getTitleRes() {
    // Returns 0, so only the more icon represents this action.
    return 0;
  }
}
