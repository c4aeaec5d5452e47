package com.lanretro.feature.safesearch;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;

/**
 * Main-screen entry of safe search: shows whether it is on and opens the safe search screen.
 */
public class SafeSearchEntryFragment extends FeatureFragment {

    SafeSearchUiRefreshReceiver refreshReceiver;
    private TextView entryView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        entryView = new TextView(getContext());
        entryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SafeSearchMainUIActivity.class);
                intent.putExtra("is_launched_from", "Main UI");
                startActivity(intent);
            }
        });
        return entryView;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshReceiver = new SafeSearchUiRefreshReceiver(this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver,
                new IntentFilter(SafeSearchFeature.INTENT_SAFE_SEARCH_UI_REFRESH));
        updateStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    final void updateStatus() {
        if (entryView == null || getContext() == null) {
            return;
        }
        boolean enabled = new SafeSearchUtils().isSafeSearchEnabled(getContext());
        entryView.setText(getString(StringIds.safeSearchName) + "\n"
                + getString(enabled ? StringIds.entryOn : StringIds.entryOff));
    }
}
