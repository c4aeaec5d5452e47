/*
 * Popup item that opens Identity Protection enrollment in the in-app browser.
 * IdentityProtectionNotEnrolledMoreAction creates it. Its URL choice is the same as
 * CreditScoreEnrollNowAction's and is based on the parent owner's partner ids. It starts the
 * browser titled with the feature's title.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.text.TextUtils;
import android.view.View;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.browser.BrowserActivity;

final class IdentityProtectionEnrollNowAction extends DashboardFeatureAction {
  final IdentityProtectionNotEnrolledMoreAction parent;

  IdentityProtectionEnrollNowAction(IdentityProtectionNotEnrolledMoreAction parentAction) {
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
    return StringIds.actionIdentityEnrollNow;
  }

  @Override
  final void execute(View view) {
    MyNortonLog.logMessage("FeatureActionFactory", "Feature: Identity Protection, Action: Enroll Now, is executed");
    String build;
    // If either id is null or empty, the URL is the empty string, and it is passed to the browser
    // unchanged.
    if (TextUtils.isEmpty(this.parent.owner.partnerId) || TextUtils.isEmpty(this.parent.owner.partnerUserId)) {
      build = "";
    } else if (this.parent.owner.partnerId.equals("1013340")) {
      build = new SiteDirectorUrlBuilder("167").addParam("os", "Android").addParam("partnerid", this.parent.owner.partnerId).addParam("puid", this.parent.owner.partnerUserId).build();
    } else {
      // Identical to the generic URL in CreditScoreEnrollNowAction, including action=enrollcs, so
      // both features land on the same page for these partners.
      build = new SiteDirectorUrlBuilder("381").addParam("action", "enrollcs").addParam("os", "Android").addParam("env", "prod").addParam("plang", "sym:EN").build();
    }
    BrowserActivity.start(view.getContext(), this.parent.owner.feature.getTitle(), build);
  }
}
