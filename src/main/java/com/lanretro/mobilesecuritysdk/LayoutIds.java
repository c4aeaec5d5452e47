package com.lanretro.mobilesecuritysdk;

public final class LayoutIds {

    /**
     * Fixed Android resource id, not looked up at runtime.
     */
    public final static int layoutId = 2131034115;
}
