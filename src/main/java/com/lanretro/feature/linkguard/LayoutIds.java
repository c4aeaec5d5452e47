package com.lanretro.feature.linkguard;

/**
 * Constants that expose package layout resource ids.
 */
public final class LayoutIds {
    public static final int browserItem = R.layout.link_guard_browser_item;
}
