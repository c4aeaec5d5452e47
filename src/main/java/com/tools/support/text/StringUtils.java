package com.tools.support.text;

import com.lanretro.symlog.Logger;

/** Log lines built of a message and a value. */
public final class StringUtils {

    private StringUtils() {
    }

    public static void logWarning(String message, String value, String tag) {
        Logger.w(tag, message + value);
    }
}
