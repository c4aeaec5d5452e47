/*
 * Shows live-update progress in a CircularProgressView. onCreateView seeds the percentage from the
 * LiveUpdateController, configures the view's fonts, colours and status texts, starts its progress
 * display and registers a LiveUpdateStatusReceiver for liveupdate_status broadcasts. onDestroyView
 * unregisters it, so broadcasts reach the fragment only while its view exists. updateProgress
 * writes the progress carried by such a broadcast into the view.
 */
package com.lanretro.feature.flu;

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

import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.ui.view.CircularProgressView;

public class LiveUpdateProgressFragment extends FeatureFragment
{
    private int progress;
    CircularProgressView progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(FluLayouts.liveUpdateProgress, container, false);
        FluFactory.getInstance();
        LiveUpdateController liveUpdateController = FluFactory.getFluFeature(getContext())
                .getLiveUpdateController();
        // Seeding from the controller shows the current progress at once instead of waiting for
        // the next broadcast.
        progress = liveUpdateController.getProgress();
        progressView = (CircularProgressView) view.findViewById(FluIds.progressView);
        progressView.setPercentageNumber(progress);
        progressView.setAddPercentageNumber(true);
        progressView.setPercentageNumberFont(Typeface.create("sans-serif-thin", Typeface.NORMAL));
        progressView.setAddPercentageSymbol(true);
        progressView.setPercentageSymbolFont(Typeface.create("sans-serif", Typeface.NORMAL));
        progressView.setStatusOnCenter(false);
        progressView.setStatusVisible(true);
        progressView.setStatusText(getActivity().getString(FluStrings.updatingStatus));
        progressView.setStatusColor(ContextCompat.getColor(getContext(), FluColors.progressStatus));
        progressView.setStatusFont(Typeface.create("sans-serif-light", Typeface.NORMAL));
        // The sub-status and result-status lines start empty and hidden; only the main status text
        // is shown.
        progressView.setSubStatusTitleText("");
        progressView.setSubStatusText("");
        progressView.setSubStatusVisible(false);
        progressView.setSubStatusColor(ContextCompat.getColor(getContext(), FluColors.progressSubStatus));
        progressView.setSubStatusFont(Typeface.create("sans-serif", Typeface.NORMAL));
        progressView.setResultStatusText("");
        progressView.setResultStatusVisible(false);
        progressView.setResultStatusColor(ContextCompat.getColor(getContext(), FluColors.progressSubStatus));
        progressView.setResultStatusFont(Typeface.create("sans-serif-light", Typeface.NORMAL));
        progressView.setDotMatrixVisible(true);
        progressView.setDashedCircleVisible(true);

        progressView.startProgress();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        // Uses the same progressReceiver instance that onDestroyView unregisters, so register and
        // unregister must stay paired on this field.
        localBroadcastManager.registerReceiver(progressReceiver, new IntentFilter("intent.action.liveupdate_status"));
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        localBroadcastManager.unregisterReceiver(progressReceiver);
    }

    /**
     * Shows the progress carried by a live update status broadcast.
     */
    static void updateProgress(LiveUpdateProgressFragment fragment, Intent intent)
    {
        // progressView must already exist, so this is valid only between onCreateView and
        // onDestroyView; a broadcast without the progress extra sets 0.
        fragment.progressView.setPercentageNumber(intent.getIntExtra("intent.extra.liveupdate.progress", 0));
    }

    /**
     * Created when the fragment is constructed, before onCreateView registers it, and bound to
     * this fragment instance.
     */
    private BroadcastReceiver progressReceiver = new LiveUpdateStatusReceiver(this);
}
