/*
 * Applies each UI state published by the cloud-connect view model to the activity's views. The
 * activity shows the state's dialog type and sets progress visibility from isComplete. The check
 * icon appears only when the state is skipped. The progress bar shows the state's progress value
 * while progressing and is removed from layout otherwise. A null state changes nothing.
 */
package com.lanretro.feature.psl;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;

final class CloudConnectStateObserver implements Observer
{
    final CloudConnectActivity activity;

    CloudConnectStateObserver(CloudConnectActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onChanged(@Nullable Object model)
    {
        CloudConnectUiState viewModel = (CloudConnectUiState) model;
        if (viewModel != null)
        {
            activity.displayDialog(viewModel.getDialogType());
            activity.setProgressVisible(viewModel.isComplete());
            activity.findViewById(com.lanretro.mobilesecuritysdk.R.id.checkIcon).setVisibility(viewModel.isSkipped() ? View.VISIBLE : View.GONE);
            ProgressBar progressBar = (ProgressBar) activity.findViewById(com.lanretro.mobilesecuritysdk.R.id.progressBar);
            if (viewModel.isProgressing())
            {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(viewModel.getProgress());
            }
            else
            {
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
