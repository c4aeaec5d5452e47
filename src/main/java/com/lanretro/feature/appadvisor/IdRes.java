package com.lanretro.feature.appadvisor;

/**
 * The app advisor's view id resource ids, by the names its classes use.
 */
final class IdRes {
    static final int BEHAVIOR_ICONS_LIST = R.id.behavior_icons_list;
    static final int DASHBOARD_FOOTNOTE = R.id.dashboard_footnote;
    static final int DASHBOARD_PIE_CHART = R.id.dashboard_pie_chart;
    static final int FRAGMENT_PRIVACY_REPORT = R.id.fragment_privacy_report;
    static final int UNUSUAL_BEHAVIOR_ICON = R.id.unusual_behavior_icon;
    static final int UNUSUAL_BEHAVIOR_SUMMARY = R.id.unusual_behavior_summary;
    static final int UNUSUAL_BEHAVIOR_TITLE = R.id.unusual_behavior_title;
    static final int mapStatusText = R.id.app_advisor_id_res_a_k;
    static final int mapView = R.id.app_advisor_id_res_a_n;
    static final int performanceScale = R.id.app_advisor_id_res_a_u;
    static final int performanceStatusIcon = R.id.app_advisor_id_res_al;
    static final int app_card_icon = R.id.app_card_icon;
    static final int app_card_status_icon = R.id.app_card_status_icon;
    static final int app_card_status_text = R.id.app_card_status_text;
    static final int app_card_title = R.id.app_card_title;
    static final int performanceLevelBar = R.id.app_advisor_id_res_ay;
    static final int performanceSubtitle = R.id.app_advisor_id_res_bd;
    static final int performanceTitle = R.id.app_advisor_id_res_be;
    static final int behavior_action = R.id.behavior_action;
    static final int behavior_count = R.id.behavior_count;
    static final int behavior_icon = R.id.behavior_icon;
    static final int behavior_icon_list = R.id.behavior_icon_list;
    static final int behavior_label = R.id.behavior_label;
    static final int behavior_summary = R.id.behavior_summary;
    static final int behavior_title = R.id.behavior_title;
    static final int performanceStatusLabel = R.id.app_advisor_id_res_bh;
    static final int card_icon = R.id.card_icon;
    static final int card_subtitle = R.id.card_subtitle;
    static final int card_summary = R.id.card_summary;
    static final int card_title = R.id.card_title;
    static final int privacy_detail_report = R.id.privacy_detail_report;

    private IdRes() {
    }
}
