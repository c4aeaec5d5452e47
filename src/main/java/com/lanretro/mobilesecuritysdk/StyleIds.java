/*
 * Holds a single literal style id that does not come from R.
 */
package com.lanretro.mobilesecuritysdk;

public final class StyleIds {
    public final static int styleId = 2130771989;
}
