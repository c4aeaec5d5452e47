package com.lanretro.feature.webprotection;

/**
 * Constants that expose package view resource ids.
 */
public final class ViewIds {
    public static final int BROWSER_ICON = R.id.web_protection_browser_icon;
    public static final int BROWSER_NAME = R.id.web_protection_browser_name;
    public static final int DEFAULT_BROWSERS_CONTAINER = R.id.web_protection_default_browsers_container;
    public static final int DEFAULT_BROWSERS_HEADER = R.id.web_protection_default_browsers_header;
    public static final int OTHER_BROWSERS_CONTAINER = R.id.web_protection_other_browsers_container;
    public static final int OTHER_BROWSERS_HEADER = R.id.web_protection_other_browsers_header;
    public static final int PROTECTION_SWITCH = R.id.web_protection_protection_switch;
    public static final int STATUS_ICON = R.id.web_protection_status_icon;
    public static final int STATUS_LAYOUT = R.id.web_protection_status_layout;
    public static final int STATUS_TEXT = R.id.web_protection_status_text;
    public static final int TURN_ON_BUTTON = R.id.web_protection_turn_on_button;
    public static final int checkBox = R.id.web_protection_check_box;
    public static final int detailText = R.id.web_protection_detail_text;
    public static final int header = R.id.web_protection_header;
    public static final int icon = R.id.web_protection_icon;
    public static final int statusText = R.id.web_protection_status_text;
    public static final int BLOCKED_URL = R.id.blocked_url;
    public static final int DO_NOT_VISIT = R.id.do_not_visit;
    public static final int VIEW_DETAILS = R.id.view_details;
    public static final int VISIT_ANYWAY = R.id.visit_anyway;
}
