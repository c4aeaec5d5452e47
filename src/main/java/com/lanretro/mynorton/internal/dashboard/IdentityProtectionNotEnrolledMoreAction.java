/*
 * Builds the Identity Protection popup for a user who is not enrolled. execute logs the tap, then
 * has the owning factory's productInfo show a one-item popup at the tapped view. That item is an
 * IdentityProtectionEnrollNowAction.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.MyNortonLog;

import java.util.Collections;

final class IdentityProtectionNotEnrolledMoreAction extends DashboardFeatureAction {
  /**
   * Kept so IdentityProtectionEnrollNowAction can read the partner ids and feature through
   * parent.owner.
   */
  final DashboardActionFactory owner;

  IdentityProtectionNotEnrolledMoreAction(DashboardActionFactory dashboardActionFactory) {
    super(dashboardActionFactory);
    this.owner = dashboardActionFactory;
  }

  @Override
  final int getIconRes() {
    return DrawableIds.iconMore;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Identity Protection, Action: Not Enroll More, is executed");
    this.owner.productInfo.showFeaturePopup(view, Collections.singletonList(new IdentityProtectionEnrollNowAction(this)), this.owner.feature);
  }

  @Override
  final int getTitleRes() {
    // Returns 0, so only the more icon represents this action.
    return 0;
  }
}
