package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.view.View;

import com.lanretro.feature.callblocking.callblocker.ui.CallBlockingAddPhoneNumberActivity;

/**
 * The call log page's background taking the focus hides the keyboard (written from its caller).
 */
class CallLogFocusListener implements View.OnFocusChangeListener {
    private final BlockFromCallLogFragment fragment;

    CallLogFocusListener(BlockFromCallLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && fragment.getActivity() instanceof CallBlockingAddPhoneNumberActivity) {
            ((CallBlockingAddPhoneNumberActivity) fragment.getActivity()).onClickHideSoftKeyBoard(v);
        }
    }
}
