package com.lanretro.feature.flu;

/**
 * Drawable resource ids of the live update help section.
 */
final class FluDrawables
{
    static final int helpHeaderCollapsed = R.drawable.flu_help_header_collapsed;
    static final int helpHeaderExpanded = R.drawable.flu_help_header_expanded;
    static final int checkCollapsed = R.drawable.flu_help_check_collapsed;
    static final int checkExpanded = R.drawable.flu_help_check_expanded;
}
