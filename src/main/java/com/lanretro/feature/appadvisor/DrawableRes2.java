package com.lanretro.feature.appadvisor;

/**
 * The app advisor's drawable resource ids, by the names its classes use.
 */
final class DrawableRes2 {
    static final int action_button_disabled = R.drawable.action_button_disabled;
    static final int disableIcon = R.drawable.app_advisor_drawable_res2_bw;
    static final int uninstallIcon = R.drawable.app_advisor_drawable_res2_cd;
    static final int untrustedToggleIcon = R.drawable.app_advisor_drawable_res2_ce;
    static final int trustedToggleIcon = R.drawable.app_advisor_drawable_res2_cf;
    static final int lowRiskStatusBackground = R.drawable.app_advisor_drawable_res2_ci;
    static final int mediumRiskStatusBackground = R.drawable.app_advisor_drawable_res2_cj;
    static final int highRiskStatusBackground = R.drawable.app_advisor_drawable_res2_ck;
    static final int risk_label_green_background = R.drawable.risk_label_green_background;
    static final int risk_label_orange_background = R.drawable.risk_label_orange_background;
    static final int risk_label_red_background = R.drawable.risk_label_red_background;
    static final int trusted_icon = R.drawable.trusted_icon;
    static final int untrusted_icon = R.drawable.untrusted_icon;

    private DrawableRes2() {
    }
}
