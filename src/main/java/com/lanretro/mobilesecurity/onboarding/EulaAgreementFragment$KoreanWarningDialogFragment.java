/*
 * Warning dialog shown to Korean users after they tap agree in EulaAgreementFragment. newInstance
 * stores that fragment as the target so the OK handler can call it back. On OK the handler marks
 * the dialog as shown in "korea_warning_dialog_preference", which the fragment checks before it
 * shows the dialog again. It then lets the fragment go on into the app and closes itself.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.mobilesecurity.AppServices;

public class EulaAgreementFragment$KoreanWarningDialogFragment extends DialogFragment implements View.OnClickListener {

    static EulaAgreementFragment$KoreanWarningDialogFragment newInstance(Fragment parentFragment) {
        EulaAgreementFragment$KoreanWarningDialogFragment instance = new EulaAgreementFragment$KoreanWarningDialogFragment();
        instance.setTargetFragment(parentFragment, 0);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.korea_warning_dialog, container, false);
        // Removes the dialog's title bar so that only the inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view.findViewById(R.id.btn_ko_warning_ok).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ko_warning_ok) {
            AppServices.getInstance().createOnboardingHelper();
            // The flag is written before proceeding, so later agree taps go straight to
            // proceedToApp. The cast below relies on the target set in newInstance being a
            // EulaAgreementFragment.
            getContext().getSharedPreferences("korea_warning_dialog_preference",
                    Context.MODE_PRIVATE).edit().putBoolean("dialog_shown", true)
                                        .apply();
            ((EulaAgreementFragment) getTargetFragment()).proceedToApp();
            dismiss();
        }
    }
}
