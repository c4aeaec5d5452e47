package com.lanretro.feature.callblocking;

/**
 * Call blocking's drawable resource ids.
 */
public final class DrawableIds {
    public static final int help_background_collapsed = R.drawable.cb_help_background_collapsed;
    public static final int help_background_expanded = R.drawable.cb_help_background_expanded;
    public static final int help_check_collapsed = R.drawable.cb_help_check_collapsed;
    public static final int help_check_expanded = R.drawable.cb_help_check_expanded;
    public static final int ic_status_disabled = R.drawable.cb_ic_status_disabled;
    public static final int ic_status_normal = R.drawable.cb_ic_status_normal;
    public static final int ic_status_not_supported = R.drawable.cb_ic_status_not_supported;
    public static final int ic_status_permission_required = R.drawable.cb_ic_status_permission_required;
    public static final int ic_status_sign_in_required = R.drawable.cb_ic_status_sign_in_required;
    public static final int notificationLargeIcon = R.drawable.call_blocking_notification_large;
    public static final int notificationSmallIcon = R.drawable.call_blocking_notification_small;
    public static final int spam_fraud_card_image = R.drawable.cb_spam_fraud_card_image;
    
    public static final int CONTACT_ICON = R.drawable.cb_ic_contact;
}
