package com.lanretro.feature.webprotection;

/**
 * Holds no state and does nothing.
 */
final class WebProtectionPlaceholderOne {
    WebProtectionPlaceholderOne() {

    }
}
