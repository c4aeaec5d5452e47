/*
 * Exposes two theme attribute resource ids as public int constants.
 */
package com.lanretro.feature.wifisecurity;

public final class AttrIds {
    public static final int RISK_TYPE_ID = R.attr.riskTypeId;
    public static final int SCREEN_TYPE = R.attr.screenType;
}
