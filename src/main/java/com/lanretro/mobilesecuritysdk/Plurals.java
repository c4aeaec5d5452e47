package com.lanretro.mobilesecuritysdk;

/**
 * Constants that expose sdk plurals resource ids.
 */
public final class Plurals {
    public static final int days = R.plurals.days;
}
