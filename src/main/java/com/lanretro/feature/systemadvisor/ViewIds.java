package com.lanretro.feature.systemadvisor;

/**
 * The id resources of the system advisor.
 */
final class ViewIds {
    static final int entry_status_icon = R.id.sa_entry_status_icon;
    static final int entry_status_text = R.id.sa_entry_status_text;
    static final int help_check = R.id.sa_help_check;
    static final int help_detail = R.id.sa_help_detail;
    static final int help_header = R.id.sa_help_header;
    static final int ignoredRisksLink = R.id.sa_ignored_risks_link;
    static final int ignored_risks_container = R.id.sa_ignored_risks_container;
    static final int ignored_risks_list = R.id.sa_ignored_risks_list;
    static final int krack_action_button = R.id.sa_krack_action_button;
    static final int krack_detail_text = R.id.sa_krack_detail_text;
    static final int main_fragment_container = R.id.sa_main_fragment_container;
    static final int main_frame_layout = R.id.sa_main_frame_layout;
    static final int main_header = R.id.sa_main_header;
    static final int main_header_icon = R.id.sa_main_header_icon;
    static final int main_header_title = R.id.sa_main_header_title;
    static final int riskDescription = R.id.sa_risk_description;
    static final int riskFixButton = R.id.sa_risk_fix_button;
    static final int riskIgnoreButton = R.id.sa_risk_ignore_button;
    static final int riskSeverityIndicator = R.id.sa_risk_severity_indicator;
    static final int riskTitle = R.id.sa_risk_title;
    static final int rooted_step_1_image = R.id.sa_rooted_step_1_image;
    static final int rooted_step_2_image = R.id.sa_rooted_step_2_image;
    static final int rooted_step_3_image = R.id.sa_rooted_step_3_image;
    static final int scanIssueText = R.id.sa_scan_issue_text;
    static final int scanWarningText = R.id.sa_scan_warning_text;
    static final int risks_found_list = R.id.sa_risks_found_list;
    static final int rescan_button = R.id.sa_rescan_button;
    static final int no_risk_detail = R.id.sa_no_risk_detail;
    static final int no_risk_footer = R.id.sa_no_risk_footer;
    static final int scan_failed_list = R.id.sa_scan_failed_list;
    static final int scan_failed_empty = R.id.sa_scan_failed_empty;
    static final int report_card_count = R.id.sa_report_card_count;
}
