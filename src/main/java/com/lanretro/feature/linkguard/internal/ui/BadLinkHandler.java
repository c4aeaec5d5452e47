/*
 * Result handler for links rated unsafe. Show opens the warning screen for the bundle's URL with
 * the bad-link colour, title, icon and message, and hide does nothing.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanretro.feature.linkguard.LinkGuardColors;
import com.lanretro.feature.linkguard.LinkGuardDrawables;
import com.lanretro.feature.linkguard.ResourceIds;

final class BadLinkHandler implements ResultHandler {
    private final Context context;

    BadLinkHandler(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public final void show(Bundle data) {
        // A missing url key falls back to an empty string. The last flag is true here, where the
        // untested-link handler passes false.
        WarningActivity.start(this.context, data.getString("url", ""), LinkGuardColors.badLinkColor, ResourceIds.badLinkTitle,
                LinkGuardDrawables.badLinkIcon, ResourceIds.badLinkMessage, true);
    }

    @Override
    public final void hide(Bundle bundle) {
    }
}
