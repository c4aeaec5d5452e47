package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.view.View;

import com.lanretro.feature.callblocking.callblocker.ui.CallBlockingAddPhoneNumberActivity;

/**
 * The new-number page's background taking the focus hides the keyboard (written from its caller).
 */
class BackgroundFocusListener implements View.OnFocusChangeListener {
    private final BlockNewPhoneNumberFragment fragment;

    BackgroundFocusListener(BlockNewPhoneNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && fragment.getActivity() instanceof CallBlockingAddPhoneNumberActivity) {
            ((CallBlockingAddPhoneNumberActivity) fragment.getActivity()).onClickHideSoftKeyBoard(v);
        }
    }
}
