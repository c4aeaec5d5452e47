package com.lanretro.feature.appadvisor;

/**
 * The app advisor's colour resource ids, by the names its classes use.
 */
final class AppAdvisorColors {
    static final int A = R.color.app_advisor_app_advisor_colors_a;
    static final int B = R.color.app_advisor_app_advisor_colors_b;
    static final int CARD_ACTION = R.color.card_action;
    static final int D = R.color.app_advisor_app_advisor_colors_d;
    static final int NOTIFICATION_ACCENT = R.color.NOTIFICATION_ACCENT;
    static final int colorDefault = R.color.colorDefault;
    static final int colorHighRisk = R.color.color_high_risk;
    static final int colorMediumRisk = R.color.color_medium_risk;
    static final int colorSetup = R.color.color_setup;
    static final int d = R.color.app_advisor_app_advisor_colors_d;
    static final int e = R.color.app_advisor_app_advisor_colors_e;
    static final int f = R.color.app_advisor_app_advisor_colors_f;
    static final int g = R.color.app_advisor_app_advisor_colors_g;
    static final int h = R.color.app_advisor_app_advisor_colors_h;
    static final int inactive_text = R.color.inactive_text;
    static final int m = R.color.app_advisor_app_advisor_colors_m;
    static final int n = R.color.app_advisor_app_advisor_colors_n;
    static final int progress_icon_background = R.color.progress_icon_background;
    static final int risk_high_text = R.color.risk_high_text;
    static final int risk_low_text = R.color.risk_low_text;
    static final int risk_medium_text = R.color.risk_medium_text;
    static final int t = R.color.app_advisor_app_advisor_colors_t;
    static final int trusted_text = R.color.trusted_text;
    static final int u = R.color.app_advisor_app_advisor_colors_u;
    static final int v = R.color.app_advisor_app_advisor_colors_v;
    static final int w = R.color.app_advisor_app_advisor_colors_w;
    static final int x = R.color.app_advisor_app_advisor_colors_x;
    static final int y = R.color.app_advisor_app_advisor_colors_y;

    private AppAdvisorColors() {
    }
}
