/*
 * Popup item that opens device management in the in-app browser. DeviceSecurityMoreAction creates
 * it. It builds a URL with the parent owner's partner ids when both are set, falls back to a fixed
 * devices page otherwise, and starts the browser titled with the feature's title.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.text.TextUtils;
import android.view.View;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.browser.BrowserActivity;

final class DeviceSecurityManageDeviceAction extends DashboardFeatureAction {
  final DeviceSecurityMoreAction parent;

  DeviceSecurityManageDeviceAction(DeviceSecurityMoreAction parentAction) {
    super(parentAction.owner);
    this.parent = parentAction;
  }

  @Override
  final int getIconRes() {
    // Returns 0 because the popup shows this item by title alone.
    return 0;
  }

  @Override
  final int getTitleRes() {
    return StringIds.actionManageDevice;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Device Security, Action: Manage Device, is executed");
    String url = "";
    // The URL with parameters is built only when both partnerId and partnerUserId are non-empty.
    // Otherwise url stays empty.
    if (!(TextUtils.isEmpty(this.parent.owner.partnerId) || TextUtils.isEmpty(this.parent.owner.partnerUserId))) {
      url = new SiteDirectorUrlBuilder("171").addParam("os", "Android").addParam("partnerid", this.parent.owner.partnerId).addParam("puid", this.parent.owner.partnerUserId).addParam("env", "prod").build();
    }
    // Any empty url ends up here, including an empty result from build(), so the browser always
    // gets the fixed page rather than an empty string.
    if (TextUtils.isEmpty(url)) {
      url = "https://account.example/devices/home";
    }
    BrowserActivity.start(view.getContext(), this.parent.owner.feature.getTitle(), url);
  }
}
