/*
 * Turns the web protection feature's integer status and its switchable flag into the strings,
 * colors, icons and browser list that the feature screen shows. Each getter asks the feature for
 * its status again, so results follow the current state rather than a snapshot. Status 0 is
 * treated as on everywhere and statuses 1 and 2 as needing attention. Status 3 counts as on for
 * the summary, text color and status icon but as attention for the subtitle, background color and
 * background icon; any other value counts as off.
 */
package com.lanretro.feature.webprotection;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contains the display state information of the web protection feature.
 */
public final class FeatureDisplayState {

    private final Context context;
    private final WebProtectionFeature feature;

    FeatureDisplayState(@NonNull Context context) {
        this.context = context;
        // The feature is looked up once; its component manager supplies the browser packages for
        // getBrowserList.
        feature = WebProtectionFactory.getInstance().getFeature(context);
    }

    @NonNull
    @VisibleForTesting
    protected final String getStatusSummary() {
        Resources resources = this.context.getResources();
        String summary;
        boolean isProtectionSwitchable = this.feature.isProtectionSwitchable();
        switch (feature.getFeatureStatus()) {
            case 0:
            case 3:
                // When protection cannot be switched, the locked hint is appended to the on text
                // after a newline.
                summary = isProtectionSwitchable ? resources.getString(StringIds.statusOn) :
                        resources.getString(StringIds.statusOn) + "\n"
                                + resources.getString(StringIds.statusLockedHint);
                break;
            case 1:
            case 2:
                summary = resources.getString(StringIds.statusAttention);
                break;
            default:
                // Any status outside 0 to 3 lands here, choosing the locked off text when
                // protection cannot be switched.
                summary = isProtectionSwitchable
                        ? resources.getString(StringIds.statusOff)
                        : resources.getString(StringIds.statusOffLocked);
                break;
        }

        return summary;
    }

    @ColorRes
    @VisibleForTesting
    protected final int getStatusTextColor() {
        switch (this.feature.getFeatureStatus()) {
            case 0:
            case 3:
                return ColorIds.statusOn;
            default:
                return ColorIds.statusOff;
        }
    }

    @DrawableRes
    @VisibleForTesting
    protected final int getStatusIconRes() {
        switch (this.feature.getFeatureStatus()) {
            case 0:
            case 3:
                return DrawableIds.statusOn;
            default:
                return DrawableIds.statusOff;
        }
    }

    @NonNull
    @VisibleForTesting
    protected final String getStatusSubtitle() {
        Resources resources = this.context.getResources();
        String subtitle;
        boolean isProtectionSwitchable =
                this.feature.isProtectionSwitchable();
        switch (this.feature.getFeatureStatus()) {
            case 0:
                subtitle = isProtectionSwitchable
                        ? resources.getString(StringIds.statusOn)
                        : resources.getString(StringIds.statusOn)
                        + "\n"
                        + resources.getString(StringIds.statusLockedHint);
                break;
            case 1:
            case 2:
            case 3:
                subtitle = resources.getString(StringIds.statusAttention);
                break;
            default:
                subtitle = isProtectionSwitchable
                        ? resources.getString(StringIds.statusOff)
                        : resources.getString(StringIds.statusOffLocked);
                break;
        }

        return subtitle;
    }

    @ColorRes
    @VisibleForTesting
    protected final int getBackgroundColor() {
        int backgroundColor;
        switch (feature.getFeatureStatus()) {
            case 0:
                backgroundColor = ColorIds.statusOn;
                break;
            case 1:
            case 2:
            case 3:
                backgroundColor = ColorIds.statusAttention;
                break;
            default:
                backgroundColor = ColorIds.statusOff;
                break;
        }

        return backgroundColor;
    }

    @DrawableRes
    @VisibleForTesting
    protected final int getBackgroundIconRes() {
        int iconResource;
        switch (feature.getFeatureStatus()) {
            case 0:
                iconResource = DrawableIds.statusOn;
                break;
            case 1:
            case 2:
            case 3:
                iconResource = DrawableIds.statusAttention;
                break;
            default:
                iconResource = DrawableIds.statusOff;
                break;
        }

        return iconResource;
    }

    @NonNull
    @VisibleForTesting
    protected final List<BrowserEntry> getBrowserList() {
        List<BrowserEntry> entries = new ArrayList<>(0);
        PackageManager packageManager = this.context.getPackageManager();
        boolean isSwitchable;
        int status = this.feature.getFeatureStatus();
        // Only status 0 marks entries as switchable; every other status, including 3, produces
        // entries with the flag false.
        switch (status) {
            case 0:
                isSwitchable = true;
                break;
            default:
                isSwitchable = false;
                break;
        }

        // Packages come from the component manager's map, so the list is empty until its
        // asynchronous load has finished.
        for (String packageName
                : this.feature.getBrowserComponentManager().getPackageNames()) {
            try {
                SymLogger.debug("FeatureDisplayState", "Installed package:" + packageName);
                // A package uninstalled since the map was loaded throws NameNotFoundException
                // here, which is logged and skips only that entry.
                String label = packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo(packageName,
                                PackageManager.GET_META_DATA)).toString();
                Drawable icon = packageManager.getApplicationIcon(packageManager
                        .getApplicationInfo(packageName, 0)).mutate();
                entries.add(new BrowserEntry(label, icon, isSwitchable));
            } catch (PackageManager.NameNotFoundException e) {
                SymLogger.warn("FeatureDisplayState", e.getMessage());
            }
        }

        // Case-sensitive ordering by label, so "Zeta" sorts before "alpha".
        Collections.sort(entries, new LabelComparator(this));
        return entries;
    }
}
