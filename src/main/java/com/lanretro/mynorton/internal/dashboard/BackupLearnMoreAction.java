/*
 * Popup item that opens a Backup page in the in-app browser. BackupNotEnrolledMoreAction creates
 * it, and it reads partner ids and the feature title through that parent's owner factory. When
 * both ids are present, it builds a site-director URL that carries them. Otherwise it opens a
 * fixed account page.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.text.TextUtils;
import android.view.View;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.browser.BrowserActivity;

final class BackupLearnMoreAction extends DashboardFeatureAction {
  final BackupNotEnrolledMoreAction parent;

  BackupLearnMoreAction(BackupNotEnrolledMoreAction parentAction) {
    super(parentAction.owner);
    this.parent = parentAction;
  }

  @Override
  final int getIconRes() {
    // Returns 0 because popup items are shown by their title, not an icon.
    return 0;
  }

  @Override
  final int getTitleRes() {
    return StringIds.actionLearnMore;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Backup, Action: Learn More, is executed");
    String build;
    // Both ids must be non-empty to build the URL with parameters. TextUtils.isEmpty treats null
    // as empty, so a missing id also leads to the fixed page.
    if (TextUtils.isEmpty(this.parent.owner.partnerId) || TextUtils.isEmpty(this.parent.owner.partnerUserId)) {
      build = "https://account.example/backup/home";
    } else {
      build = new SiteDirectorUrlBuilder("172").addParam("os", "Android").addParam("partnerid", this.parent.owner.partnerId).addParam("puid", this.parent.owner.partnerUserId).addParam("env", "prod").build();
    }
    // The browser screen takes the feature's title, whichever URL was chosen.
    BrowserActivity.start(view.getContext(), this.parent.owner.feature.getTitle(), build);
  }
}
