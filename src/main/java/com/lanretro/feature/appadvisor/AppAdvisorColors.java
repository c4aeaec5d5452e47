package com.lanretro.feature.appadvisor;

/**
 * The app advisor's colour resource ids, by the names its classes use.
 */
final class AppAdvisorColors {
    static final int lowRiskSourceColor = R.color.app_advisor_app_advisor_colors_a;
    static final int lowRiskSourcePulseColor = R.color.app_advisor_app_advisor_colors_b;
    static final int CARD_ACTION = R.color.card_action;
    static final int selectedNameText = R.color.app_advisor_app_advisor_colors_d;
    static final int NOTIFICATION_ACCENT = R.color.NOTIFICATION_ACCENT;
    static final int colorDefault = R.color.colorDefault;
    static final int colorHighRisk = R.color.color_high_risk;
    static final int colorMediumRisk = R.color.color_medium_risk;
    static final int colorSetup = R.color.color_setup;
    static final int trustedToggleText = R.color.app_advisor_app_advisor_colors_d;
    static final int mediumRiskColor = R.color.app_advisor_app_advisor_colors_e;
    static final int highRiskColor = R.color.app_advisor_app_advisor_colors_f;
    static final int mediumRiskPulseColor = R.color.app_advisor_app_advisor_colors_g;
    static final int highRiskPulseColor = R.color.app_advisor_app_advisor_colors_h;
    static final int inactive_text = R.color.inactive_text;
    static final int nameText = R.color.app_advisor_app_advisor_colors_m;
    static final int untrustedToggleText = R.color.app_advisor_app_advisor_colors_n;
    static final int progress_icon_background = R.color.progress_icon_background;
    static final int risk_high_text = R.color.risk_high_text;
    static final int risk_low_text = R.color.risk_low_text;
    static final int risk_medium_text = R.color.risk_medium_text;
    static final int lowRiskPathColor = R.color.app_advisor_app_advisor_colors_t;
    static final int trusted_text = R.color.trusted_text;
    static final int mediumRiskPathColor = R.color.app_advisor_app_advisor_colors_u;
    static final int highRiskPathColor = R.color.app_advisor_app_advisor_colors_v;
    static final int summaryText = R.color.app_advisor_app_advisor_colors_w;
    static final int selectedSummaryText = R.color.app_advisor_app_advisor_colors_x;
    static final int selectedRowBackground = R.color.app_advisor_app_advisor_colors_y;

    private AppAdvisorColors() {
    }
}
