/*
 * Popup entry offered by RiskAssessmentMoreAction that has a title but no icon. When executed, it
 * logs the action and opens BrowserActivity, passing the feature's title and the URL that
 * SiteDirectorUrlBuilder builds for the code "166".
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.browser.BrowserActivity;

final class RiskAssessmentInfoAction extends DashboardFeatureAction {
    final RiskAssessmentMoreAction moreAction;

    RiskAssessmentInfoAction(RiskAssessmentMoreAction moreAction) {
        // Reuses the More action's factory, so both entries act on the same feature and product
        // info.
        super(moreAction.factory);
        this.moreAction = moreAction;
    }

    @Override
    int getTitleRes() {
        return StringIds.actionGetInfo;
    }

    @Override
    void execute(View view) {
        MyNortonLog.logMessage("FeatureActionFactory", "Feature: Risk Assessment, Action: Get Info, is executed");
        // The feature title is read when the action runs, not when it is built, so the browser
        // shows the item's current title.
        BrowserActivity.start(view.getContext(), moreAction.factory.feature.getTitle(),
                (new SiteDirectorUrlBuilder("166")).build());
    }

    @Override
    int getIconRes() {
        return 0;
    }
}
