/*
 * Checked exception that carries a message and an optional cause when reading an apk property
 * fails.
 */
package com.lanretro.starmobile.common.utils;

public class ApkException extends Exception {
    public ApkException(String detailMessage) {
        super(detailMessage);
    }

    public ApkException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
