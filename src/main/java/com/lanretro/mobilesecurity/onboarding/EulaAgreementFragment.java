/*
 * Builds the first-launch agreement screen and handles its agree button. Both check boxes share
 * one listener, which gets this fragment, the agree button and the text below it. Two text views
 * each get a clickable span over the link word at the end of a formatted phrase, and a scroll
 * runnable is posted once layout is done. A tap on agree creates the onboarding helper and reads
 * the region's country code. For Korea, a warning dialog is shown unless a stored flag says it was
 * already shown; every other path goes straight to proceedToApp.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.mobilesecurity.ui.home.ShellFragment;

/**
 * The first launch wizard that asks user to agree on EULA and other license agreements.
 */

public class EulaAgreementFragment extends ShellFragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView, so these stay null until the view has been created.
     */
    AppCompatCheckBox termsCheckBox, privacyCheckBox;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eula_agreement, container, false);
        termsCheckBox = (AppCompatCheckBox) view.findViewById(R.id.accept_terms);
        privacyCheckBox = (AppCompatCheckBox) view.findViewById(R.id.accept_privacy_policy);

        TextView textBelowBtn = (TextView)
                view.findViewById(R.id.text_below_first_launch_wizard_agree_btn);
        TextView agreeBtn = (TextView)
                view.findViewById(R.id.first_launch_wizard_agree_btn);
        // The fragment itself handles clicks, and onClick filters them by view id.
        agreeBtn.setOnClickListener(this);

        // enable the agree button only when both privacy and terms check boxes are checked
        AgreeButtonListener agreeButtonListener =
                new AgreeButtonListener(this, agreeBtn, textBelowBtn);
        // The same listener object is attached to both boxes, so a change to either one reaches
        // the same handler.
        privacyCheckBox.setOnCheckedChangeListener(agreeButtonListener);
        termsCheckBox.setOnCheckedChangeListener(agreeButtonListener);

        // set eula link
        TextView eulaText = (TextView) view.findViewById(R.id.eula_text);
        String eulaLinkStr = getString(R.string.eula_link_string);
        String eulaAgreePhrase = getString(R.string.eula_agree_phrase, eulaLinkStr);
        SpannableStringBuilder eulaTextSpan = new SpannableStringBuilder(eulaAgreePhrase);
        int eulaLinkIndex = eulaTextSpan.length() - eulaLinkStr.length();
        int eulaLinkEndIndex = eulaTextSpan.length();
        eulaTextSpan.setSpan(new BrowserLinkSpan(this),
                eulaLinkIndex, eulaLinkEndIndex, 0);
        eulaText.setText(eulaTextSpan);
        // Without LinkMovementMethod, taps on the span would not reach its click handler.
        eulaText.setMovementMethod(LinkMovementMethod.getInstance());

        // set privacy policy link
        TextView privacyText = (TextView) view.findViewById(R.id.privacy_policy_link_text);
        String privacyLinkStr = getString(R.string.privacy_policy_string);
        String privacyPolicyPhrase = getString(R.string.privacy_policy_phrase, privacyLinkStr);
        SpannableStringBuilder privacyTextSpan = new SpannableStringBuilder(privacyPolicyPhrase);
        // Uses the same end-anchored calculation as the EULA phrase, so this format string must
        // also end with its argument.
        int privacyLinkIndex = privacyTextSpan.length() - privacyLinkStr.length();
        int privacyLinkEndIndex = privacyTextSpan.length();
        privacyTextSpan.setSpan(new EulaLinkSpan(this),
                privacyLinkIndex, privacyLinkEndIndex, 0);
        privacyText.setText(privacyTextSpan);
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scroll_view_eula);
        // Posting defers the runnable until after layout, when the scroll view has measured sizes.
        scrollView.post(new ScrollToBottomRunnable(this, scrollView));
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.first_launch_wizard_agree_btn) {
            AppServices.getInstance().createOnboardingHelper();
            PslInitializer pslInitializer = new PslInitializer();
            String countryCode = pslInitializer.createRegionLocator().getCountry();
            // Matches both the three-letter and two-letter forms of the code, ignoring case.
            boolean isKoreanUser = countryCode.equalsIgnoreCase("KOR")
                    || countryCode.equalsIgnoreCase("KR");
            if (isKoreanUser) {
                SharedPreferences preferences = getActivity().
                        getSharedPreferences("korea_warning_dialog_preference",
                                Context.MODE_PRIVATE);
                // The flag defaults to false when absent, so a Korean user with no stored value
                // gets the dialog.
                boolean isWarningShown = preferences.getBoolean("dialog_shown", false);
                if (!isWarningShown) {
                    DialogFragment koreaWarningDialogFragment =
                            EulaAgreementFragment$KoreanWarningDialogFragment.newInstance(this);
                    koreaWarningDialogFragment.show(
                            getFragmentManager(), "KoreanWarningDialogFragment");
                } else {
                    proceedToApp();
                }
            } else {
                proceedToApp();
            }
        }
    }

    /**
     * Finishes this wizard step by notifying the shell's callbacks.
     */
    final void proceedToApp() {
        callbacks.onUpdate();
    }
}
