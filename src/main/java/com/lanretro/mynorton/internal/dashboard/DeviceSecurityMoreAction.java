/*
 * Builds the Device Security popup. execute logs the tap, then has the owning factory's
 * productInfo show two items at the tapped view, both built from this action.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.MyNortonLog;

import java.util.Arrays;
import java.util.List;

final class DeviceSecurityMoreAction extends DashboardFeatureAction {
  /**
   * Kept so both child actions can reach the factory, its partner ids, host and feature, through
   * parent.owner.
   */
  final DashboardActionFactory owner;

  DeviceSecurityMoreAction(DashboardActionFactory dashboardActionFactory) {
    super(dashboardActionFactory);
    this.owner = dashboardActionFactory;
  }

  @Override
  final int getIconRes() {
    return DrawableIds.iconMore;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Device Security, Action: More, is executed");
    // The list order is the order passed to the popup: open app first, then manage device.
    List list = Arrays.asList(new DashboardFeatureAction[]{new DeviceSecurityOpenAppAction(this), new DeviceSecurityManageDeviceAction(this)});
    this.owner.productInfo.showFeaturePopup(view, list, this.owner.feature);
  }

  @Override
  final int getTitleRes() {
    return 0;
  }
}
