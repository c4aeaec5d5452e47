/*
 * ApkException subtype thrown for key ids a lookup step does not handle; resolveValue catches it
 * from computeProperty and falls back to loadProperty.
 */
package com.lanretro.starmobile.common.utils;

public class UnsupportedApkPropertyException extends ApkException {
    public UnsupportedApkPropertyException(String detailMessage) {
        super(detailMessage);
    }

    public UnsupportedApkPropertyException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
