/*
 * Contract the adapter reads to draw one dashboard row. FeatureItemBase supplies the shared parts,
 * and subclasses supply visibility, summary, action state and action.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

/**
 * Defines feature item details.
 */
interface FeatureItem {

    int getPriority();

    boolean isVisible();

    String getTitle();

    Drawable getIcon();
    
    Drawable getBadgeIcon();

    String getSummary();

    @ColorInt
    int getTextColor();

    Drawable getAlertIcon();

    Drawable getStatusIcon();

    int getActionState();

    DashboardFeatureAction getAction();
}
