package com.lanretro.feature.webprotection.util.patterns;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Patterns used to tell a web address in a browser's address bar from other text.
 */
public final class UrlPatterns {

    /**
     * A web address with or without scheme, as Android's own web url pattern defines it.
     */
    public static final Pattern URL = Patterns.WEB_URL;

    private UrlPatterns() {
    }
}
