/*
 * Exposes two string resource ids as public int constants.
 */
package com.lanretro.feature.wifisecurity;

public final class StringIds {
    public static final int HELP_URL = R.string.help_url;
    public static final int SHARE_BUNDLE = R.string.share_bundle;
}
