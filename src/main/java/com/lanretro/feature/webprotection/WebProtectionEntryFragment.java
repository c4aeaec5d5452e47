/*
 * Shows web protection as a clickable row whose icon, subtitle and text colour come from the
 * factory's display state. It keeps the row current by listening for the feature's local
 * UI-refresh broadcast. onCreateView builds the views, registers the receiver and draws once, and
 * onDestroyView unregisters the receiver. A tap goes either to the app's fragment intent for a
 * licensing touch point or to the web protection activity, depending on the license.
 */
package com.lanretro.feature.webprotection;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureFragment;

/**
 * Entry point fragment of the web protection feature.
 */
public class WebProtectionEntryFragment extends FeatureFragment implements View.OnClickListener {

    private LinearLayout container;
    private TextView statusText;
    private ImageView icon;

    /**
     * Created and registered in onCreateView and set back to null in onDestroyView, so it is
     * non-null only while the view exists; the null check in onDestroyView covers teardown when no
     * view was created.
     */
    EntryFragmentRefreshReceiver refreshReceiver;

    public WebProtectionEntryFragment() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.container =
                (LinearLayout)inflater.inflate(LayoutIds.entry, container, false);
        icon = (ImageView)this.container.findViewById(ViewIds.icon);
        statusText = (TextView)this.container.findViewById(ViewIds.statusText);

        this.container.setOnClickListener(this);
        refreshReceiver = new EntryFragmentRefreshReceiver(this);
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction(WebProtectionFeature.INTENT_WEB_PROTECTION_UI_REFRESH);
        LocalBroadcastManager.getInstance(getContext())
                            .registerReceiver(refreshReceiver, refreshFilter);
        // Draws the current state at once, since the receiver only reacts to broadcasts sent
        // later.
        refreshView();
        return this.container;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(getContext())
                    .unregisterReceiver(refreshReceiver);
        }
        refreshReceiver = null;
    }

    @Override
    public void onClick(@NonNull View v) {
        WebProtectionFactory factory = WebProtectionFactory.getInstance();
        WebProtectionFeature feature = factory.getFeature(getContext());
        // When the license status is anything but 0, this opens the app's fragment intent for this
        // touch point instead of the feature screen.
        if (!feature.isWepProtectionEnabled()) {
            startActivity(App.fromContext(getActivity()).createFragmentIntent("#FeatureEntry #WebProtection"));
        } else {
            Intent intent = new Intent(getActivity(), WebProtectionActivity.class);
            // CLEAR_TOP brings back an existing WebProtectionActivity in the task and closes the
            // activities above it, instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @VisibleForTesting
    final void refreshView() {
        WebProtectionFactory factory = WebProtectionFactory.getInstance();
        WebProtectionFeature feature = factory.getFeature(getContext());
        // Hidden status collapses the view with GONE so it takes no layout space; the other branch
        // resets visibility back to VISIBLE.
        if (feature.getFeatureStatus() == WebProtectionFeature.STATUS_HIDDEN) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            FeatureDisplayState displayWebProtectionState =
                    WebProtectionFactory.getInstance().createDisplayState(getContext());
            // mutate() gives this view its own drawable state, so later changes to it don't alter
            // other drawables loaded from the same resource.
            Drawable drawable =
                    DrawableCompat.wrap(
                            getResources().getDrawable(displayWebProtectionState.getBackgroundIconRes()))
                            .mutate();
            icon.setImageDrawable(drawable);
            statusText.setText(displayWebProtectionState.getStatusSubtitle());
            statusText.setTextColor(
                    getResources().getColor(displayWebProtectionState.getBackgroundColor()));
        }
    }
}
