/*
 * Download action for the password manager feature that shows the download icon. When executed, it
 * logs the action and starts the activity for the intent that the factory's createPlayStoreIntent
 * builds from the app's package name.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Intent;
import android.view.View;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.MyNortonLog;

final class PasswordManagerDownloadAction extends DashboardFeatureAction {
    final DashboardActionFactory factory;

    PasswordManagerDownloadAction(DashboardActionFactory factory) {
        super(factory);
        this.factory = factory;
    }

    @Override
    int getIconRes() {
        return DrawableIds.actionDownload;
    }

    @Override
    void execute(View view) {
        MyNortonLog.logMessage("FeatureActionFactory", "Feature: Password Manager, Action: Download, is executed");
        Intent intent = factory.createPlayStoreIntent("com.lanretro.mobile.idsafe");
        // The activity starts from the clicked view's context; Android throws
        // ActivityNotFoundException if nothing can handle the intent.
        view.getContext().startActivity(intent);
    }

    @Override
    int getTitleRes() {
        return 0;
    }
}
