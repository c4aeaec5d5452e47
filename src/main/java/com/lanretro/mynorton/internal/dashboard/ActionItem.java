/*
 * Base for dashboard feature items driven by a fixed action id. The constructor looks up that id's
 * entry in the host's action table and builds a factory bound to this item, so subclasses only
 * supply getAction. Titles, summaries and icons are resolved from the entry's resource ids against
 * the host context on each call, while visibility, state and alert icon are constants.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.lanretro.mynorton.ColorIds;
import com.lanretro.mynorton.DrawableIds;

abstract class ActionItem implements FeatureItem {

    final ProductActionProvider host;
    private final int id;
    private final ActionExecutorImpl info;
    final DashboardActionFactory presenter;

    ActionItem(final ProductActionProvider host, final int id) {
        this.host = host;
        this.id = id;
        // The entry is fetched once here, so replacing it in host.actions afterwards does not
        // affect this item.
        this.info = host.actions.get(id, null);
        this.presenter = new DashboardActionFactory(host.context, null, this, host.listener);
    }

    @Override
    public final int getPriority() {
        // The action id doubles as the priority, e.g. 101 for the scan item and 102 for the second
        // item.
        return this.id;
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final int getActionState() {
        // Every action item reports state 2, and getAction passes that state to the factory.
        return 2;
    }

    @Override
    public final String getTitle() {
        return this.host.context.getString(this.info.titleRes);
    }

    @Override
    public final String getSummary() {
        return this.host.context.getString(this.info.summaryRes);
    }

    @Override
    public final Drawable getIcon() {
        return ContextCompat.getDrawable(this.host.context, this.info.iconRes);
    }

    @Override
    @Nullable
    public final Drawable getStatusIcon() {
        // A resource id of 0 marks "no secondary icon", so null is returned instead of looking up
        // resource 0.
        if (this.info.secondaryIconRes != 0) {
            return ContextCompat.getDrawable(this.host.context, this.info.secondaryIconRes);
        }
        return null;
    }

    @Override
    public final int getTextColor() {
        return ContextCompat.getColor(this.host.context, ColorIds.ACCENT_COLOR);
    }

    @Override
    public final Drawable getBadgeIcon() {
        return ContextCompat.getDrawable(this.host.context, DrawableIds.BADGE_ICON);
    }

    @Override
    @Nullable
    public final Drawable getAlertIcon() {
        return null;
    }
}
