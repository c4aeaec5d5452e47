package com.lanretro.feature.antitheft;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.featurelib.FeatureFragment;

/**
 * The anti-theft entry of the help page: what anti-theft does.
 */
public class AntitheftHelpFragment extends FeatureFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AntiTheftLayouts.help_fragment, container, false);
    }
}
