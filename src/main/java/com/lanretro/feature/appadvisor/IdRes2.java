package com.lanretro.feature.appadvisor;

/**
 * The app advisor's view id resource ids, by the names its classes use.
 */
final class IdRes2 {
    static final int privacyAppIcon = R.id.app_advisor_id_res2_a_b;
    static final int privacyAppName = R.id.app_advisor_id_res2_a_c;
    static final int privacyAppStatus = R.id.app_advisor_id_res2_a_d;
    static final int privacyAppSummary = R.id.app_advisor_id_res2_a_e;
    static final int privacyAppToggleButton = R.id.app_advisor_id_res2_a_f;
    static final int privacyAppUninstallButton = R.id.app_advisor_id_res2_a_g;
    static final int privacyAppDetails = R.id.app_advisor_id_res2_a_h;
    static final int action_button = R.id.action_button;
    static final int appIcon = R.id.app_icon;
    static final int appName = R.id.app_name;
    static final int app_header = R.id.app_header;
    static final int app_icon = R.id.app_icon;
    static final int app_name = R.id.app_name;
    static final int button_container = R.id.button_container;
    static final int card_container = R.id.card_container;
    static final int risk_label = R.id.risk_label;
    static final int search_result_grid = R.id.search_result_grid;
    static final int trust_button = R.id.trust_button;

    private IdRes2() {
    }
}
