/*
 * Builds the Parental Control popup for a user who is not enrolled. execute logs the tap, then has
 * the owning factory's productInfo show a one-item popup at the tapped view. That item is a
 * ParentalControlSetupAction built from this action.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.MyNortonLog;

import java.util.Collections;

final class ParentalControlNotEnrolledMoreAction extends DashboardFeatureAction {
  /**
   * Kept so ParentalControlSetupAction can read the partner ids and feature through parent.owner.
   */
  final DashboardActionFactory owner;

  ParentalControlNotEnrolledMoreAction(DashboardActionFactory dashboardActionFactory) {
    super(dashboardActionFactory);
    this.owner = dashboardActionFactory;
  }

  @Override
  final int getIconRes() {
    return DrawableIds.iconMore;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Parental Control, Action: Not Enrolled More, is executed");
    this.owner.productInfo.showFeaturePopup(view, Collections.singletonList(new ParentalControlSetupAction(this)), this.owner.feature);
  }

  @Override
  final int getTitleRes() {
    // Returns 0, so only the more icon represents this action.
    return 0;
  }
}
