package com.lanretro.feature.linkguard;

/**
 * Constants that expose package view resource ids.
 */
public final class LinkGuardViewIds {
    public static final int analyzeBar = R.id.link_guard_analyze_bar;
    public static final int analyzeBarResult = R.id.link_guard_analyze_bar_result;
    public static final int analyzeBarTitle = R.id.link_guard_analyze_bar_title;
    public static final int browserChooserRoot = R.id.link_guard_browser_chooser_root;
    public static final int browserList = R.id.link_guard_browser_list;
    public static final int closeButton = R.id.link_guard_close_button;
}
