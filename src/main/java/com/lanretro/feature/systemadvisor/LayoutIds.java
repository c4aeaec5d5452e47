package com.lanretro.feature.systemadvisor;

/**
 * The layout resources of the system advisor.
 */
final class LayoutIds {
    static final int activity_ignored_risks = R.layout.sa_activity_ignored_risks;
    static final int activity_krack_detail = R.layout.sa_activity_krack_detail;
    static final int activity_rooted_device_detail = R.layout.sa_activity_rooted_device_detail;
    static final int activity_system_advisor_main = R.layout.sa_activity_system_advisor_main;
    static final int fragment_ignored_risks = R.layout.sa_fragment_ignored_risks;
    static final int fragment_system_advisor_entry = R.layout.sa_fragment_system_advisor_entry;
    static final int fragment_system_advisor_help = R.layout.sa_fragment_system_advisor_help;
    static final int ignoredRisksFooter = R.layout.sa_ignored_risks_footer;
    static final int riskListItem = R.layout.sa_risk_list_item;
    static final int scanFailedButtonItem = R.layout.sa_scan_failed_button_item;
    static final int scanIssueItem = R.layout.sa_scan_issue_item;
    static final int scanWarningItem = R.layout.sa_scan_warning_item;
    static final int scanWarningsOnlyItem = R.layout.sa_scan_warnings_only_item;
    static final int fragment_risks_found = R.layout.sa_fragment_risks_found;
    static final int fragment_no_risk = R.layout.sa_fragment_no_risk;
    static final int fragment_scan_failed = R.layout.sa_fragment_scan_failed;
    static final int fragment_scanning = R.layout.sa_fragment_scanning;
    static final int fragment_report_card = R.layout.sa_fragment_report_card;
}
