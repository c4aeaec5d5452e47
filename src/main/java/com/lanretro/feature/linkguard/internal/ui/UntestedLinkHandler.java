/*
 * Result handler for links with no reputation data. Show opens the warning screen for the bundle's
 * URL with the untested colour, title, icon and message, and hide does nothing.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.lanretro.feature.linkguard.LinkGuardColors;
import com.lanretro.feature.linkguard.LinkGuardDrawables;
import com.lanretro.feature.linkguard.ResourceIds;

final class UntestedLinkHandler implements ResultHandler {
    private final Context context;

    public UntestedLinkHandler(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public final void show(Bundle data) {
        // A missing url key falls back to an empty string, and the last flag is false where the
        // bad-link handler passes true.
        WarningActivity.start(this.context, data.getString("url", ""), LinkGuardColors.untestedLinkColor, ResourceIds.untestedLinkTitle,
                LinkGuardDrawables.untestedLinkIcon, ResourceIds.untestedLinkMessage, false);
    }

    @Override
    public final void hide(Bundle bundle) {
    }
}
