package com.lanretro.feature.linkguard.internal.ui;

/**
 * The widgets the UI event receiver shows for link guard events.
 */
enum WidgetType {
    ANALYZING,
    BROWSER_CHOOSER,
    GOOD_LINK,
    BAD_LINK,
    TRUSTED_LINK,
    UNTESTED_LINK,
    ERROR
}
