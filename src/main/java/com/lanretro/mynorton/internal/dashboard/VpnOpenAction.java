/*
 * Open action for the VPN feature that shows the open icon. When executed, it logs the action and
 * starts the intent that the factory's createLaunchIntent builds for the VPN app's package in the
 * clicked view's context.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Intent;
import android.view.View;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.MyNortonLog;

final class VpnOpenAction extends DashboardFeatureAction {
    final DashboardActionFactory factory;

    VpnOpenAction(DashboardActionFactory factory) {
        super(factory);
        this.factory = factory;
    }

    @Override
    int getIconRes() {
        return DrawableIds.actionOpen;
    }

    @Override
    void execute(View view) {
        MyNortonLog.logMessage("FeatureActionFactory", "Feature: VPN, Action: Open, is executed");
        Intent intent = factory.createLaunchIntent(view.getContext(), "com.lanretro.securewifi");
        // If no activity can handle the intent, startActivity throws ActivityNotFoundException
        // from this click.
        view.getContext().startActivity(intent);
    }

    @Override
    int getTitleRes() {
        return 0;
    }
}
