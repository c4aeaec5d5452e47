/*
 * A popup with a single register button, whose clicks go to a RegisterPurchaseClickListener built
 * with this fragment. The popup is made non-cancelable, and the back key closes the whole hosting
 * activity rather than just the popup.
 */
package com.lanretro.feature.psl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.featurelib.MainUIPopupFragment;
import com.lanretro.mobilesecuritysdk.LayoutIds;
import com.lanretro.mobilesecuritysdk.ViewIds;
import com.lanretro.symlog.SymLogger;

public class RegisterPurchasePopupFragment extends MainUIPopupFragment {
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        SymLogger.debug("RegisterPurchasePopup", "onCreateView");
        View view =  inflater.inflate(LayoutIds.registerPurchasePopup, container, false);
        ((Button) view.findViewById(ViewIds.registerButton)).setOnClickListener(new RegisterPurchaseClickListener(this));
        // Cancellation is turned off, and setShown(false) is applied each time the view is
        // created.
        setDialogCancelable(false);
        setShown(false);
        return view;
    }

    @Override
    public final boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back finishes the hosting activity and consumes the key. Every other key goes to the
        // base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getActivity().finish();
            return true;
        } else {
            return super.onDialogKey(dialog, keyCode, event);
        }
    }

    /**
     * Registers with order 100; PurchaseOptionsFragment's info sets no order.
     */
    static FragmentInfo getFragmentInfo() {
        return  new FragmentInfoBuilder(RegisterPurchasePopupFragment.class.getName()).setOrder(100).build();
    }
}
