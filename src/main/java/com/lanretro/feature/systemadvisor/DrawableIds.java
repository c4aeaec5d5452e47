package com.lanretro.feature.systemadvisor;

/**
 * The drawable resources of the system advisor.
 */
final class DrawableIds {
    static final int highRiskIcon = R.drawable.sa_high_risk_icon;
    static final int mediumRiskIcon = R.drawable.sa_medium_risk_icon;
    static final int noRiskIcon = R.drawable.sa_no_risk_icon;
}
