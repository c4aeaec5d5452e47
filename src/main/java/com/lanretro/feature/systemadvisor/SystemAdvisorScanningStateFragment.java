package com.lanretro.feature.systemadvisor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.featurelib.FeatureFragment;

/**
 * Shown while a scan's messages run.
 */
public class SystemAdvisorScanningStateFragment extends FeatureFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_scanning, container, false);
    }
}
