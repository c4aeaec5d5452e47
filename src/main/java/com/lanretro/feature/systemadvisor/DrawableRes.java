package com.lanretro.feature.systemadvisor;

/**
 * The drawable resources of the system advisor.
 */
final class DrawableRes {
    static final int sa_black = R.drawable.sa_black;
    static final int help_bg_collapsed = R.drawable.sa_help_bg_collapsed;
    static final int help_bg_expanded = R.drawable.sa_help_bg_expanded;
    static final int help_check_collapsed = R.drawable.sa_help_check_collapsed;
    static final int help_check_expanded = R.drawable.sa_help_check_expanded;
}
