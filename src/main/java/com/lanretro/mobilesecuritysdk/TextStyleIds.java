/*
 * Holds a single literal text appearance id that does not come from R.
 */
package com.lanretro.mobilesecuritysdk;

public final class TextStyleIds {
    public final static int textAppearanceId = 2131952319;
}
