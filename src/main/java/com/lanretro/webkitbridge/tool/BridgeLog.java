package com.lanretro.webkitbridge.tool;

import com.lanretro.symlog.Logger;

/**
 * Logging helper that tags all messages with the WebkitBridge tag.
 */
public class BridgeLog {
    private static final String WBEKIT_BRIDGE_LOG_TAG = "WebkitBridge";

    /**
     * Each method forwards to the Logger level of the same name under the fixed tag. Overloads
     * that take a Throwable pass it through unchanged.
     */
    public static void e(String text) {
        Logger.error(WBEKIT_BRIDGE_LOG_TAG, text);
    }

    public static void e(String message, Throwable e) {
        Logger.error(WBEKIT_BRIDGE_LOG_TAG, message, e);
    }

    public static void w(String text) {
        Logger.warn(WBEKIT_BRIDGE_LOG_TAG, text);
    }

    public static void w(String message, Throwable e) {
        Logger.warn(WBEKIT_BRIDGE_LOG_TAG, message, e);
    }

    public static void i(String text) {
        Logger.info(WBEKIT_BRIDGE_LOG_TAG, text);
    }

    public static void i(String message, Throwable e) {
        Logger.info(WBEKIT_BRIDGE_LOG_TAG, message, e);
    }

    public static void d(String text) {
        Logger.debug(WBEKIT_BRIDGE_LOG_TAG, text);
    }

    public static void d(String message, Throwable e) {
        Logger.debug(WBEKIT_BRIDGE_LOG_TAG, message, e);
    }

    public static void v(String text) {
        Logger.verbose(WBEKIT_BRIDGE_LOG_TAG, text);
    }

    public static void v(String message, Throwable e) {
        Logger.log(android.util.Log.VERBOSE, WBEKIT_BRIDGE_LOG_TAG, message, e);
    }
}
