/*
 * Holds a fixed table of two action entries keyed by id and decides which feature items the
 * dashboard shows for a license. Items are returned only when the provider is enabled and the
 * license's pid equals one fixed value. Each returned item then reads its strings and icons from
 * this table by id.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.content.Context;
import android.util.SparseArray;

import com.lanretro.mynorton.DrawableIds;
import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.models.LicenseData;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class ProductActionProvider {

    final Context context;
    final FeatureActionHost listener;
    private boolean enabled;
    final SparseArray<ActionExecutorImpl> actions;

    ProductActionProvider(final Context context,
                          final Boolean enabled,
                          final FeatureActionHost listener) {
        this.actions = new SparseArray<>();
        for (final ActionExecutorImpl info : Arrays.asList(
                new ActionExecutorImpl(101, StringIds.SCAN_TITLE, DrawableIds.SCAN_ICON,
                        0, StringIds.SCAN_SUMMARY),
                new ActionExecutorImpl(102, StringIds.SECOND_TITLE,
                        DrawableIds.SECOND_ICON, DrawableIds.SECOND_BADGE_ICON,
                        StringIds.SECOND_SUMMARY)
        )) {
            // Keys each entry by its own id, 101 or 102, which are the ids ScanActionItem and
            // SecondActionItem look up.
            this.actions.put(info.id, info);
        }
        // Keeps the application context, so neither the provider nor its items hold a reference to
        // a shorter-lived context.
        this.context = context.getApplicationContext();
        this.enabled = enabled;
        this.listener = listener;
    }

    final List<FeatureItem> getActions(final LicenseData licenseData) {
        if (!this.enabled) {
            return Collections.emptyList();
        } else if ("1013340".equals(licenseData.getString("pid"))) {
            return Arrays.asList(
                    new ScanActionItem(this, 101, null),
                    new SecondActionItem(this, 102, null));
        }
        return Collections.emptyList();
    }
}
