package com.lanretro.mobilesecuritysdk;

/**
 * Constants that expose sdk drawable resource ids.
 */
public final class DrawableIds {
    public static final int collapsedIndicator = R.drawable.collapsedIndicator;
    public static final int expandedIndicator = R.drawable.expandedIndicator;
}
