/*
 * Popup item that opens the Device Security app. DeviceSecurityOpenAppAction reaches the owning
 * factory's host through its parent.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.StringIds;

final class DeviceSecurityOpenAppAction extends DashboardFeatureAction {
  final DeviceSecurityMoreAction parent;

  DeviceSecurityOpenAppAction(DeviceSecurityMoreAction parentAction) {
    super(parentAction.owner);
    this.parent = parentAction;
  }

  @Override
  final int getIconRes() {
    return 0;
  }

  @Override
  final int getTitleRes() {
    return StringIds.actionOpenApp;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Device Security, Action: Open App, is executed");
    // Instead of a URL or intent, it asks the owner's host to removeSeat with code 300. The host
    // decides what that leads to.
    this.parent.owner.host.removeSeat(300);
  }
}
