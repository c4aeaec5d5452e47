package com.lanretro.mobilesecuritysdk;

public final class StringIds {

    /**
     * Fixed resource ids; they must match the built resources.
     */
    public final static int titleId = 2131820551;
    public final static int messageId = 2131820596;
}
