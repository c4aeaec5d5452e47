/*
 * Clears the label error after an edit once the label field holds any text again. It never sets an
 * error; only the save path does that.
 */
package com.lanretro.feature.callblocking.blocklist.edit;

import android.text.Editable;
import android.text.TextWatcher;

final class NameTextWatcher implements TextWatcher {
    private final EditBlockListItemDialogFragment fragment;

    NameTextWatcher(EditBlockListItemDialogFragment fragment) {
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
        String newLabel = fragment.nameLayout.getEditText().getText().toString();
        // An emptied field keeps whatever error it already shows.
        if (EditBlockListItemDialogFragment.isNotEmpty(newLabel)) {
            fragment.nameLayout.setError(null);
        }
    }
}
