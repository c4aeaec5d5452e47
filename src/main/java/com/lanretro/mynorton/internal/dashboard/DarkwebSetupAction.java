/*
 * Popup item that opens Darkweb Monitoring setup in the in-app browser.
 * DarkwebNotEnrolledMoreAction creates it. It only uses the parent's owner for the feature title.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.browser.BrowserActivity;

final class DarkwebSetupAction extends DashboardFeatureAction {
  final DarkwebNotEnrolledMoreAction parent;

  DarkwebSetupAction(DarkwebNotEnrolledMoreAction parentAction) {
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
    return StringIds.actionDarkwebSetup;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Darkweb Monitoring, Action: Setup, is executed");
    // No partner ids are checked or sent here, so every call builds the same URL, with fixed
    // action, os, env and language parameters.
    BrowserActivity.start(view.getContext(), this.parent.owner.feature.getTitle(), new SiteDirectorUrlBuilder("382").addParam("action", "setup").addParam("os", "Android").addParam("env", "prod").addParam("plang", "sym:EN").build());
  }
}
