/*
 * Popup item for enrolled Backup users that opens a browser page. BackupEnrolledMoreAction creates
 * it. It picks the URL from the parent owner's partner ids, with the same rules and URL as
 * BackupLearnMoreAction, and then starts the browser titled with the feature's title.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.text.TextUtils;
import android.view.View;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.browser.BrowserActivity;

final class BackupViewBackSetsAction extends DashboardFeatureAction {
  final BackupEnrolledMoreAction parent;

  BackupViewBackSetsAction(BackupEnrolledMoreAction parentAction) {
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
    return StringIds.actionViewBackSets;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Backup, Action: View BackSets, is executed");
    String build;
    // A null or empty partnerId or partnerUserId sends the user to the fixed page. Only when both
    // are present are they added as the partnerid and puid parameters.
    if (TextUtils.isEmpty(this.parent.owner.partnerId) || TextUtils.isEmpty(this.parent.owner.partnerUserId)) {
      build = "https://account.example/backup/home";
    } else {
      build = new SiteDirectorUrlBuilder("172").addParam("os", "Android").addParam("partnerid", this.parent.owner.partnerId).addParam("puid", this.parent.owner.partnerUserId).addParam("env", "prod").build();
    }
    BrowserActivity.start(view.getContext(), this.parent.owner.feature.getTitle(), build);
  }
}
