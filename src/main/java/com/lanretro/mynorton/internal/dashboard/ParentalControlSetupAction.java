/*
 * Popup item that opens Parental Control setup in the in-app browser.
 * ParentalControlNotEnrolledMoreAction creates it. It builds a site-director URL with one fixed
 * site code, adding the parent owner's partner ids only when both are present, and starts the
 * browser titled with the feature's title.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.text.TextUtils;
import android.view.View;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.browser.BrowserActivity;

final class ParentalControlSetupAction extends DashboardFeatureAction {
  final ParentalControlNotEnrolledMoreAction parent;

  ParentalControlSetupAction(ParentalControlNotEnrolledMoreAction parentAction) {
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
    return StringIds.actionParentalSetup;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Parental Control, Action: Setup, is executed");
    String build;
    // With either id null or empty, the URL is still built, just without partnerid and puid. The
    // browser always gets a URL with parameters, never an empty string.
    if (TextUtils.isEmpty(this.parent.owner.partnerId) || TextUtils.isEmpty(this.parent.owner.partnerUserId)) {
      build = new SiteDirectorUrlBuilder("261").addParam("os", "Android").addParam("env", "prod").addParam("origin", "dsp").build();
    } else {
      // Builds the same URL as ParentalControlManageAction for the same ids, so setup and manage
      // differ only in their title and log text.
      build = new SiteDirectorUrlBuilder("261").addParam("os", "Android").addParam("partnerid", this.parent.owner.partnerId).addParam("puid", this.parent.owner.partnerUserId).addParam("env", "prod").addParam("origin", "dsp").build();
    }
    BrowserActivity.start(view.getContext(), this.parent.owner.feature.getTitle(), build);
  }
}
