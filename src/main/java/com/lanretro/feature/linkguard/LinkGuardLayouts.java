package com.lanretro.feature.linkguard;

/**
 * Constants that expose package layout resource ids.
 */
public final class LinkGuardLayouts {
    public static final int analyzingBar = R.layout.link_guard_analyzing_bar;
    public static final int browserChooser = R.layout.link_guard_browser_chooser;
}
