/*
 * More action for the risk assessment feature that shows the more icon. When executed, it logs the
 * action and asks the factory's productInfo to show a popup anchored at the clicked view. The
 * popup holds a single Get Info action.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.view.View;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.MyNortonLog;

import java.util.Collections;

final class RiskAssessmentMoreAction extends DashboardFeatureAction {
    final DashboardActionFactory factory;

    RiskAssessmentMoreAction(DashboardActionFactory factory) {
        super(factory);
        this.factory = factory;
    }

    @Override
    int getIconRes() {
        return DrawableIds.actionMore;
    }

    @Override
    void execute(View view) {
        MyNortonLog.logMessage("FeatureActionFactory", "Feature: Risk Assessment, Action: More, is executed");
        // A new info action is built on each click and linked back to this action so it uses the
        // same factory.
        DashboardFeatureAction infoAction = new RiskAssessmentInfoAction(this);
        // Collections.singletonList is immutable, so the popup gets a fixed list with one entry.
        factory.productInfo.showFeaturePopup(view, Collections.singletonList(infoAction), factory.feature);
    }

    @Override
    int getTitleRes() {
        return 0;
    }
}
