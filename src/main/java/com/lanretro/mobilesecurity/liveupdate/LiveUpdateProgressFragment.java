/*
 * Shows a circular progress indicator for a running live update and keeps it current from local
 * broadcasts. onCreateView seeds the indicator from the progress value held by the application
 * object, styles and starts it, then registers a receiver for the live update status action.
 * onDestroyView unregisters that receiver, so it lives exactly as long as the view. Status intents
 * reach handleStatusIntent, which updates the shown percentage.
 */
package com.lanretro.mobilesecurity.liveupdate;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.ui.view.CircularProgressView;

public class LiveUpdateProgressFragment extends FeatureFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; it is null while no view exists.
     */
    BroadcastReceiver statusReceiver;

    private CircularProgressView progressView;

    /**
     * Holds the last known percentage. It is seeded from the application, so a recreated view
     * resumes at the current value instead of zero.
     */
    private int progress = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_dashboard_circle_of_protection, container,
                false);

        progressView = (CircularProgressView) view.findViewById(
                R.id.dashboard_circle_progress_view);
        // The cast assumes the application context is the App subclass.
        progress =
                ((App) getActivity().getApplicationContext()).getLiveUpdateProgress();

        configureProgressView();

        // This must stay paired with the unregister in onDestroyView. Otherwise the manager keeps
        // a receiver tied to this fragment after its view is gone.
        statusReceiver = new FragmentStatusReceiver(this);
        IntentFilter filter = new IntentFilter("intent.action.liveupdate_status");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(statusReceiver, filter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(statusReceiver);
        statusReceiver = null;
    }

    final void handleStatusIntent(Intent intent) {
        // Only state 1 carrying a progress extra changes the display. Any other state, including a
        // missing one that defaults to 0, leaves the last percentage shown.
        int state = intent.getIntExtra("intent.extra.liveupdate.state", 0);
        if (state == 1) {
            if (intent.hasExtra("intent.extra.liveupdate.progress")) {
                progress = intent.getIntExtra("intent.extra.liveupdate.progress", 0);
                if (progressView != null) {
                    progressView.setPercentageNumber(progress);
                }
            }
        }
    }

    /**
     * Needs progressView and progress set first. Only the main status line is shown, labelled as
     * updating, while the sub and result lines are blanked and hidden. startProgress runs last,
     * after all styling is applied.
     */
    private void configureProgressView() {
        progressView.setPercentageNumber(progress);
        progressView.setAddPercentageNumber(true);
        progressView.setPercentageNumberFont(Typeface.create("sans-serif-thin", Typeface.NORMAL));
        progressView.setAddPercentageSymbol(true);
        progressView.setPercentageSymbolFont(Typeface.create("sans-serif", Typeface.NORMAL));
        progressView.setStatusOnCenter(false);

        progressView.setStatusVisible(true);
        progressView.setStatusText(getActivity().getString(
                R.string.dashboard_updating));
        progressView.setStatusColor(ContextCompat
                .getColor(getContext(), R.color.grey11));
        progressView.setStatusFont(Typeface.create("sans-serif-light", Typeface.NORMAL));

        progressView.setSubStatusText("");
        progressView.setSubStatusVisible(false);
        progressView.setSubStatusColor(ContextCompat.getColor(getContext(), R.color.grey9));
        progressView.setSubStatusFont(Typeface.create("sans-serif", Typeface.NORMAL));

        progressView.setResultStatusText("");
        progressView.setResultStatusVisible(false);
        progressView.setResultStatusColor(ContextCompat.getColor(getContext(), R.color.grey9));
        progressView.setResultStatusFont(Typeface.create("sans-serif-light", Typeface.NORMAL));

        progressView.setDotMatrixVisible(true);
        progressView.setDashedCircleVisible(true);
        progressView.startProgress();
    }
}
