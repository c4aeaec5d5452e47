/*
 * Lets actions show an action popup at an anchor view or a confirm dialog holding an intent, and
 * read two identifiers.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Intent;
import android.view.View;

import java.util.List;

interface FeatureActionHost {
    void showFeaturePopup(View anchor, List<DashboardFeatureAction> actions, FeatureItem feature);

    void showConfirmDialog(Intent allowIntent, String title, String message);

    String getPid();

    String getPuid();
}
