package com.lanretro.feature.linkguard.internal.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.feature.linkguard.ResourceIds;
import com.lanretro.featurelib.FeatureFragment;

/**
 * Help entry of link guard: what the feature does.
 */
public class HelpFragment extends FeatureFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setText(ResourceIds.helpText);
        return view;
    }
}
