/*
 * Supplies the shared behaviour of one dashboard feature item, built from a FeatureListModel and a
 * single FeatureState. The constructor looks up the item's text and icon spec by the state's id
 * and builds a DashboardActionFactory bound to this item. The getters then turn resource ids into
 * text, drawables and colours through the model's context. Text colour, alert icon and status icon
 * all come from the style that searchWatcher picks for the item's current action state.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.lanretro.mynorton.internal.models.FeatureState;

/**
 * Common base for dashboard feature items.<br/>
 * Creates the item's action factory and resolves its texts and drawables.
 */
abstract class FeatureItemBase implements FeatureItem {
    final FeatureListModel model;
    final FeatureState rawModel;
    final ActionTextSpec titleRes;
    final DashboardActionFactory actionFactory;

    FeatureItemBase(FeatureListModel model, FeatureState rawModel) {
        this.model = model;
        this.rawModel = rawModel;
        // The spec is looked up once here, so the title, icon and badge stay fixed for the item's
        // lifetime.
        this.titleRes = model.sectionHelper.getInfo(this.rawModel.getId());
        // The factory receives this item before any subclass constructor body has run.
        this.actionFactory = new DashboardActionFactory(model.context, model.entitlementViewModel, this, model.actionHost);
    }

    @Override
    public final int getPriority() {
        return this.rawModel.getId();
    }

    @Override
    public final String getTitle() {
        return this.model.context.getString(this.titleRes.titleRes);
    }

    final boolean isProductActive() {
        String packageName = this.model.filter.getPackageName(this.rawModel.getId());
        // Returns false at once for a null package name, without creating a card; otherwise the
        // result depends on whether the dashboard card for this context contains the package.
        return packageName != null && DashboardCardFactory.getInstance().create(this.model.context).containsPackage(packageName);
    }

    @Override
    public final Drawable getIcon() {
        return ContextCompat.getDrawable(this.model.context, this.titleRes.iconRes);
    }
    
    @Override
    public final @Nullable Drawable getBadgeIcon() {
        // A badge resource of 0 means there is no badge, so null is returned without calling
        // getDrawable.
        if(this.titleRes.badgeRes!=0) {
            return ContextCompat.getDrawable(this.model.context, this.titleRes.badgeRes);
        }
        return null;
    }

    @Override
    @ColorInt
    public final int getTextColor() {
        return ContextCompat.getColor(this.model.context, this.model.searchWatcher.getStyle(this.getActionState()).colorRes);
    }

    @Override
    public final Drawable getAlertIcon() {
        return ContextCompat.getDrawable(this.model.context, this.model.searchWatcher.getStyle(this.getActionState()).iconRes);
    }

    @Override
    public final Drawable getStatusIcon() {
        int statusIconRes = this.model.searchWatcher.getStyle(this.getActionState()).badgeRes;
        // Applies the same rule as the badge: a zero badgeRes in the style gives null instead of a
        // drawable.
        return statusIconRes != 0 ? ContextCompat.getDrawable(this.model.context, statusIconRes) : null;
    }

    final int getEnrollmentState() {
        return this.rawModel.getInt("enrollment_state");
    }
}
