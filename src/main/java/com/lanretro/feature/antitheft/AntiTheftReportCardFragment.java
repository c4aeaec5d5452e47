package com.lanretro.feature.antitheft;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;

/**
 * The report card's anti-theft line: on, or not set up.
 */
public class AntiTheftReportCardFragment extends FeatureFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(Layouts.entry_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AntiTheftController controller = AntiTheftServices.getProvider().getController(getContext());
        boolean active = controller.isFeatureActive();
        ((TextView) getView().findViewById(Ids.entry_text)).setText(active ? Strings.entry_bound : Strings.entry_unbound);
    }
}
