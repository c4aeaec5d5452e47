package com.lanretro.feature.logging;

import com.reliancejio.mobilesecurity.R;

/**
 * String resource ids used by the error report.
 */
final class StringIds
{
  static final int NO_EMAIL_CLIENT = R.string.logging_no_email_client;
  static final int EMAIL_SUBJECT = R.string.logging_email_subject;
  static final int BODY_SUBJECT = R.string.logging_email_body_subject;
  static final int BODY_DETAILS = R.string.logging_email_body_details;
  static final int CHOOSER_TITLE = R.string.logging_email_chooser_title;
}
