package com.lanretro.feature.backup;

/**
 * Constants that expose package color resource ids.
 */
final class ColorRes {
    static final int help_title_collapsed = R.color.help_title_collapsed;
    static final int status_active = R.color.status_active;
    static final int status_disabled = R.color.status_disabled;
    static final int status_ok = R.color.status_ok;
    static final int status_warning = R.color.status_warning;
    static final int text_default = R.color.text_default;

    private ColorRes() {
    }
}
