package com.lanretro.feature.logging;

import com.reliancejio.mobilesecurity.R;

/**
 * View and menu item ids used by this feature.
 */
final class ViewIds
{
  static final int EDIT_SUBJECT = R.id.logging_error_report_subject;
  static final int EDIT_DETAILS = R.id.logging_error_report_details;
  static final int MENU_SEND = R.id.logging_error_report_send;
  static final int COORDINATOR_LAYOUT = R.id.logging_error_report_coordinator;
  static final int SWITCH_DEBUG_LOGGING = R.id.logging_debug_switch;
  static final int BUTTON_SEND_REPORT = R.id.logging_send_report_button;
}
