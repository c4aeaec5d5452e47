/*
 * Builds the Backup popup for an enrolled user. execute logs the tap, then asks the owning
 * factory's productInfo to show a popup anchored at the tapped view. The popup holds one
 * BackupViewBackSetsAction, built from this action, and is tied to the factory's feature.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.MyNortonLog;

import java.util.Collections;

final class BackupEnrolledMoreAction extends DashboardFeatureAction {
  /**
   * The same factory is passed to super. It is kept here so the child action can read partner ids
   * and the feature through parent.owner.
   */
  final DashboardActionFactory owner;

  BackupEnrolledMoreAction(DashboardActionFactory dashboardActionFactory) {
    super(dashboardActionFactory);
    this.owner = dashboardActionFactory;
  }

  @Override
  final int getIconRes() {
    return DrawableIds.iconMore;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Backup, Action: Enrolled More, is executed");
    this.owner.productInfo.showFeaturePopup(view, Collections.singletonList(new BackupViewBackSetsAction(this)), this.owner.feature);
  }

  @Override
  final int getTitleRes() {
    // Returns 0, so this action gives no title resource, only the more icon.
    return 0;
  }
}
