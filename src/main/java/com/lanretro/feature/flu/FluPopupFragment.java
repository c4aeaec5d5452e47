/*
 * Popup that asks the user to update, driven by a ForcedUpdateController.UIInfo passed in the
 * arguments under ui_info. onCreateView reads that info to fill the title, message and buttons and
 * registers the fragment as an UpdateListener; onDestroyView removes it and drops the progress
 * receiver. The update button picks a store update, a live update or an update link from
 * uiInfo.updateMethod, and a live update registers a ProgressReceiver that drives the progress
 * bar. Whenever the popup resumes or the notifier calls onFinished, it checks whether a forced
 * update is still required and dismisses itself if not.
 */
package com.lanretro.feature.flu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanretro.featurelib.MainUIPopupFragment;
import com.lanretro.forcedlayoutupdate.UpdateListener;

public class FluPopupFragment extends MainUIPopupFragment implements View.OnClickListener, UpdateListener
{
    /**
     * UIInfo object
     */
    private ForcedUpdateController.UIInfo uiInfo;

    /**
     * progress bar
     */
    ProgressBar progressBar;

    private BroadcastReceiver progressReceiver;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Relies on onCreateView having already set uiInfo; both cancelability and setShown follow
        // uiInfo.cancelable.
        this.setDialogCancelable(this.uiInfo.cancelable);
        this.setShown(this.uiInfo.cancelable);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(FluLayouts.fluPopup, container, false);

        Bundle arguments = getArguments();
        // Arguments must carry ui_info, since uiInfo is used without a null check here, in
        // onActivityCreated and in onClick.
        uiInfo = arguments.getParcelable("ui_info");
        setupText(view, uiInfo.title, FluIds.popupTitle);
        setupText(view, uiInfo.message, FluIds.popupMessage);

        Button updateButton = (Button) view.findViewById(FluIds.updateButton);
        updateButton.setText(uiInfo.buttonText);
        updateButton.setOnClickListener(this);

        View closeButton = view.findViewById(FluIds.closeButton);
        closeButton.setOnClickListener(this);
        // A non-cancelable popup hides its close button, leaving the update button as the only
        // action.
        closeButton.setVisibility(uiInfo.cancelable ? View.VISIBLE : View.GONE);

        FluFactory.getInstance();
        FluFactory.getUpdateNotifier().addListener(this);

        progressBar = (ProgressBar) view.findViewById(FluIds.progressBar);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        checkForcedUpdate();

        SharedPreferences sharedPreferences = getContext().getSharedPreferences(
                "flu_popup_preference", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // Each resume stores the current time under flu_popup_shown_date in flu_popup_preference.
        sharedPreferences.edit().putLong("flu_popup_shown_date", now).apply();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        FluFactory.getInstance();
        FluFactory.getUpdateNotifier().removeListener(this);
        unregisterProgressReceiver();
    }

    /**
     * invoked when the update or close button is clicked
     */
    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == FluIds.updateButton)
        {
            // An empty or auto method tries the store first and falls back to a live update only
            // when openStoreUpdate returns false; lu goes straight to a live update; any other
            // value is passed to openUpdateLink as is.
            if (TextUtils.isEmpty(uiInfo.updateMethod) || TextUtils.equals(
                    "auto", uiInfo.updateMethod))
            {
                if (!FluUtils.openStoreUpdate(getContext()))
                {
                    startLiveUpdate();
                    return;
                }
            }
            else if (TextUtils.equals("lu", uiInfo.updateMethod))
            {
                startLiveUpdate();
                return;
            }
            else
            {
                FluUtils.openUpdateLink(this.getContext(), this.uiInfo.updateMethod);
            }
        }
        else if (id == FluIds.closeButton)
        {
            this.dismissDialog();
        }
    }

    /**
     * used to setup text
     */
    private static void setupText(@NonNull View view, String text, int textViewId)
    {
        TextView textView = (TextView) view.findViewById(textViewId);
        if (!TextUtils.isEmpty(text))
        {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
        else
        {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * start Live update
     */
    private void startLiveUpdate()
    {
        FluFactory.getInstance();
        LiveUpdateController liveUpdateController = FluFactory.getFluFeature(getContext())
                .getLiveUpdateController();
        liveUpdateController.startLiveUpdate();
        // The bar is reset to 0 on every start, while the receiver below is created and registered
        // only once until unregisterProgressReceiver clears it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        if (progressReceiver == null)
        {
            progressReceiver = new ProgressReceiver(this);
            IntentFilter intentFilter = new IntentFilter(
                    "intent.action.liveupdate_status");
            // Registering and unregistering both go through the application context's
            // LocalBroadcastManager, so the two calls refer to the same manager.
            LocalBroadcastManager.getInstance(
                    getContext().getApplicationContext()).registerReceiver(progressReceiver, intentFilter);
        }
    }

    public final void unregisterProgressReceiver()
    {
        if (progressReceiver != null)
        {
            LocalBroadcastManager.getInstance(
                    getContext().getApplicationContext()).unregisterReceiver(progressReceiver);
            // Clearing the field lets a later startLiveUpdate register a new receiver.
            progressReceiver = null;
        }
    }

    @Override
    public final void onFinished()
    {
        // The check is posted to the main looper so dismissing the dialog happens on the main
        // thread, whichever thread calls onFinished.
        Handler handler = new Handler(getContext().getMainLooper());
        handler.post(new PopupRefresher(this));
    }

    final void checkForcedUpdate()
    {
        FluFactory.getInstance();
        ForcedUpdateController forcedUpdateController = FluFactory.getFluFeature(getContext())
                .getForcedUpdateController();
        boolean need2Update = forcedUpdateController.isUpdateRequired();
        if (!need2Update)
        {
            this.dismissDialog();
        }
    }
}
