/*
 * Implements ResultHandler by starting WarningActivity for the url in the feedback bundle, with
 * fixed warning color, title, icon and message resources; hide does nothing.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanretro.feature.linkguard.ColorIds;
import com.lanretro.feature.linkguard.DrawableIds;
import com.lanretro.feature.linkguard.ResourceIds;

final class WarningUiLauncher implements ResultHandler
{
    public WarningUiLauncher(@NonNull Context context)
    {
        this.context = context;
    }

    @Override
    public final void show(Bundle feedback)
    {
        // A bundle without a url entry passes the default given in this call instead of null.
        String link = feedback.getString("url", "");
        WarningActivity.start(this.context, link, ColorIds.warning, ResourceIds.warningTitle, DrawableIds.warningIcon, ResourceIds.warningMessage, false);
    }

    @Override
    public final void hide(Bundle data) {}

    private final Context context;
}
