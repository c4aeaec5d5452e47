/*
 * Result screen for a safe network. It inflates its own layout, fills the shared status views with
 * bindStatus, and passes connect-button clicks to the base class's onButtonClick.
 */
package com.lanretro.feature.wifisecurity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ScanResultSafeFragment extends ScanStatusBaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call's return value is dropped; only the layout inflated below is returned,
        // which is why bindStatus runs on it.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_scan_result_safe, container, false);
        bindStatus(view);
        view.findViewById(R.id.connectButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v);
            }
        });
        return view;
    }
}
