/*
 * Shows an animated setup progress view while the onboarding action runs. onCreateView sets up the
 * CircularProgressView with a dot matrix, a dashed circle and a centered "setting up" status, and
 * with the percentage number and symbol turned off. It then starts the animation. Next it runs the
 * "#Onboarding" action through ActionHub with the key that CcKeyStore saved from the install
 * referrer, and hands the result to OnboardingCallback.
 */
package com.lanretro.mobilesecurity.onboarding;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.feature.psl.ActionHub;
import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.mobilesecurity.ui.home.ShellFragment;
import com.lanretro.ui.view.CircularProgressView;

public class OnBoardingFragment extends ShellFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_onboarding, container, false);
        CircularProgressView progressView = (CircularProgressView)view.findViewById(R.id.progress_view);
        progressView.setDotMatrixVisible(true);
        progressView.setDashedCircleVisible(true);
        progressView.setStatusVisible(true);
        progressView.setStatusText(getResources().getString(
                R.string.dashboard_setting_up));
        progressView.setStatusOnCenter(true);

        progressView.setStatusColor(ContextCompat.getColor(getActivity().getBaseContext(), R.color.grey11));
        progressView.setStatusFont(Typeface.create("sans-serif-light", Typeface.NORMAL));
        progressView.setAddPercentageNumber(false);
        // The value is set once to zero and this method never changes it, so the animation alone
        // shows activity.
        progressView.setPercentageNumber(0);
        progressView.setPercentageNumberFont(Typeface.create("sans-serif-thin", Typeface.NORMAL));
        progressView.setAddPercentageSymbol(false);
        progressView.setPercentageSymbolFont(Typeface.create("sans-serif", Typeface.NORMAL));
        progressView.startProgress();

        final Activity activity = getActivity();
        // Empty when no referrer was ever saved, because loadCcKey defaults to an empty string.
        String ccNumber = CcKeyStore.loadCcKey(activity.getApplicationContext());
        AppServices.getInstance().getActionHub();
        // The action starts while the view is still being created. OnboardingCallback receives
        // this fragment and the activity captured above.
        ActionHub.runAction(activity, ccNumber, "#Onboarding", new OnboardingCallback(this, activity));
        return view;
    }
}
