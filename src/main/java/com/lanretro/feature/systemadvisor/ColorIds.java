package com.lanretro.feature.systemadvisor;

/**
 * The color resources of the system advisor.
 */
final class ColorIds {
    static final int help_title_collapsed = R.color.sa_help_title_collapsed;
    static final int help_title_expanded = R.color.sa_help_title_expanded;
    static final int highRiskColor = R.color.sa_high_risk_color;
    static final int highRiskItemColor = R.color.sa_high_risk_item_color;
    static final int ignoredRisksColor = R.color.sa_ignored_risks_color;
    static final int mediumRiskColor = R.color.sa_medium_risk_color;
    static final int noRiskColor = R.color.sa_no_risk_color;
    static final int scanFailedColor = R.color.sa_scan_failed_color;
    static final int scanningColor = R.color.sa_scanning_color;
}
