/*
 * Keeps the agree button and the text under it in step with EulaAgreementFragment's two check
 * boxes: the button is enabled and the text hidden only while both boxes are checked.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

final class AgreeButtonListener implements CompoundButton.OnCheckedChangeListener {
    final EulaAgreementFragment fragment;
    final TextView agreeButton;
    final TextView footerText;

    AgreeButtonListener(EulaAgreementFragment fragment, TextView agreeBtn, TextView footerText) {
        this.fragment = fragment;
        this.agreeButton = agreeBtn;
        this.footerText = footerText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // One listener serves both boxes, so the code reads both boxes from the fragment;
        // isChecked tells only the box that just changed.
        agreeButton.setEnabled(fragment.privacyCheckBox.isChecked()
                && fragment.termsCheckBox.isChecked());
        footerText.setVisibility(fragment.privacyCheckBox.isChecked()
                && fragment.termsCheckBox.isChecked() ? View.INVISIBLE : View.VISIBLE);
    }
}
