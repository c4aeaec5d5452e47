/*
 * Checks the number field again after every edit, using the whitelist store. It removes the error
 * text when the check returns code 0 or 1 and never sets an error itself.
 */
package com.lanretro.feature.callblocking.blocklist.edit;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanretro.feature.callblocking.CallBlockingFactory;

final class NumberTextWatcher implements TextWatcher {
    private final EditBlockListItemDialogFragment fragment;

    NumberTextWatcher(EditBlockListItemDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String newNumber = fragment.numberLayout.getEditText().getText().toString();
        int code = fragment.checkNumber(newNumber,
            CallBlockingFactory.getInstance().createWhitelistStore(fragment.getContext()));
        // Any other code, such as 2, leaves an existing error visible until a save sets the error
        // again.
        if (code == 1 ||
            code == 0) {
            fragment.numberLayout.setError(null);
        }
    }
}
