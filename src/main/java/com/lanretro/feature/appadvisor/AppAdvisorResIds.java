/*
 * Holds resource identifiers for the app advisor screens: three int constants assigned in a static
 * initializer, and three attribute ids for the rating bar's gradient drawable states.
 */
package com.lanretro.feature.appadvisor;

public final class AppAdvisorResIds {
    public static final int RES_ONE;
    public static final int RES_TWO;
    public static final int RES_THREE;
    /** The rating bar's drawable states of its gradient levels (GradientRatingBar). */
    public static final int ATTR_STATE_HIGH = R.attr.state_high;
    public static final int ATTR_STATE_MEDIUM = R.attr.state_medium;
    public static final int ATTR_STATE_LOW = R.attr.state_low;

    static {
        RES_ONE = 2130968845;
        RES_TWO = 2130968979;
        RES_THREE = 2130968989;
    }
}
