package com.lanretro.feature.flu;

/**
 * Colour resource ids used by the app update's screens.
 */
final class FluColors
{
    static final int progressStatus = R.color.flu_progress_status;
    static final int progressSubStatus = R.color.flu_progress_sub_status;
    static final int helpTextCollapsed = R.color.flu_help_text_collapsed;
    static final int helpTextExpanded = R.color.flu_help_text_expanded;
}
