package com.lanretro.feature.callblocking.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.lanretro.feature.callblocking.StringIds;

/**
 * Tells the user that call blocking can't work on this version of Android (9 and later, which
 * let only the default dialer end calls).
 */
public final class FeatureUnavailableDialog extends AlertDialog {

    public FeatureUnavailableDialog(@NonNull Context context) {
        super(context);
        setTitle(context.getString(StringIds.feature_unavailable_title));
        setMessage(context.getString(StringIds.feature_unavailable_message));
        setButton(BUTTON_POSITIVE, context.getString(StringIds.positive_button), (DialogInterface.OnClickListener) null);
    }
}
