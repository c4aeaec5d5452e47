package com.lanretro.feature.linkguard.internal.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.feature.linkguard.feature.LinkGuardFeature;
import com.lanretro.featurelib.FeatureFragment;

/**
 * Main-screen entry of link guard: shows the link guard state and opens its home screen.
 */
public class EntryFragment extends FeatureFragment {
    static final String TAG = "LinkGuardEntryFragment";

    EntryFeatureStatusReceiver statusReceiver;
    private TextView entryView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        entryView = new TextView(getContext());
        entryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.putExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT", "#LinkGuard #MainUI");
                startActivity(intent);
            }
        });
        return entryView;
    }

    @Override
    public void onResume() {
        super.onResume();
        statusReceiver = new EntryFeatureStatusReceiver(this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(statusReceiver,
                new IntentFilter(LinkGuardFeature.INTENT_LINK_GUARD_UI_REFRESH));
        UiFactory.getCoreService(getContext().getApplicationContext())
                .takeAction(1, null, new EntryStateCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (statusReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(statusReceiver);
            statusReceiver = null;
        }
    }

    /**
     * Shows the entry for the given link guard state (0 protected, 1 not set up, 4 needs a fix).
     */
    final void updateEntryStatus(int state) {
        if (entryView == null || getContext() == null) {
            return;
        }
        EntryItemConfig config = new EntryItemConfig(this, state);
        entryView.setText(config.title);
        entryView.setTextColor(ContextCompat.getColor(getContext(), config.colorRes));
        entryView.setCompoundDrawablesWithIntrinsicBounds(config.iconRes, 0, 0, 0);
    }
}
