/*
 * Publishes thirty-two drawable ids as public static final ints, each read from the
 * mynorton_-prefixed drawable entry whose name it mirrors. The constant names mix upper case,
 * camel case and snake case. Only the entry named on each line decides its value, so renaming a
 * constant leaves the image it refers to unchanged.
 */
package com.lanretro.mynorton;

/**
 * Constants that expose package drawable resource ids.
 */
public final class DrawableIds {
    public static final int BADGE_ICON = R.drawable.mynorton_badge_icon;
    public static final int SCAN_ICON = R.drawable.mynorton_scan_icon;
    public static final int SECOND_BADGE_ICON = R.drawable.mynorton_second_badge_icon;
    public static final int SECOND_ICON = R.drawable.mynorton_second_icon;
    public static final int TINT_ICON = R.drawable.mynorton_tint_icon;
    /**
     * The action and icon groups share the words download, more and open, yet each constant reads
     * its own entry and nothing here ties the two groups together.
     */
    public static final int actionDownload = R.drawable.mynorton_action_download;
    public static final int actionMore = R.drawable.mynorton_action_more;
    public static final int actionOpen = R.drawable.mynorton_action_open;
    /**
     * Badges exist only for 20 and 30, while feature icons run from 10 to 80 in steps of ten; the
     * numbers repeat the entry suffixes.
     */
    public static final int featureBadge20 = R.drawable.mynorton_feature_badge_20;
    public static final int featureBadge30 = R.drawable.mynorton_feature_badge_30;
    public static final int featureIcon10 = R.drawable.mynorton_feature_icon_10;
    public static final int featureIcon20 = R.drawable.mynorton_feature_icon_20;
    public static final int featureIcon30 = R.drawable.mynorton_feature_icon_30;
    public static final int featureIcon40 = R.drawable.mynorton_feature_icon_40;
    public static final int featureIcon50 = R.drawable.mynorton_feature_icon_50;
    public static final int featureIcon60 = R.drawable.mynorton_feature_icon_60;
    public static final int featureIcon70 = R.drawable.mynorton_feature_icon_70;
    public static final int featureIcon80 = R.drawable.mynorton_feature_icon_80;
    public static final int ic_app_available = R.drawable.mynorton_ic_app_available;
    public static final int ic_app_unavailable = R.drawable.mynorton_ic_app_unavailable;
    public static final int iconCall = R.drawable.mynorton_icon_call;
    public static final int iconDownload = R.drawable.mynorton_icon_download;
    public static final int iconMore = R.drawable.mynorton_icon_more;
    public static final int iconOpen = R.drawable.mynorton_icon_open;
    /**
     * State badges run from 3 to 5 and state icons from 1 to 5.
     */
    public static final int stateBadge3 = R.drawable.mynorton_state_badge_3;
    public static final int stateBadge4 = R.drawable.mynorton_state_badge_4;
    public static final int stateBadge5 = R.drawable.mynorton_state_badge_5;
    public static final int stateIcon1 = R.drawable.mynorton_state_icon_1;
    public static final int stateIcon2 = R.drawable.mynorton_state_icon_2;
    public static final int stateIcon3 = R.drawable.mynorton_state_icon_3;
    public static final int stateIcon4 = R.drawable.mynorton_state_icon_4;
    public static final int stateIcon5 = R.drawable.mynorton_state_icon_5;
}
