package com.lanretro.feature.linkguard;

/**
 * Constants that expose package view resource ids.
 */
public final class ViewIds {
    public static final int browserName = R.id.link_guard_browser_name;
}
