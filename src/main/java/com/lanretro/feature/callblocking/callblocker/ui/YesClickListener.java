package com.lanretro.feature.callblocking.callblocker.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

/**
 * "Yes" of the add-to-block-list dialog: saves the picked numbers (written from its caller).
 */
class YesClickListener implements View.OnClickListener {
    private final CallBlockingAddPhoneNumberActivity activity;
    private final Dialog dialog;
    private final CheckBox removeContactsCheckbox;

    YesClickListener(CallBlockingAddPhoneNumberActivity activity, Dialog dialog, CheckBox removeContactsCheckbox) {
        this.activity = activity;
        this.dialog = dialog;
        this.removeContactsCheckbox = removeContactsCheckbox;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.saveSelectedNumbers(removeContactsCheckbox.isChecked());
    }
}
