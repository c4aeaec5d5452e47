/*
 * Inflates the EULA screen and connects its statistics check box to a MessageHandler. The handler
 * shares one CollectorPrefs instance with this fragment.
 */
package com.lanretro.feature.ncw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lanretro.featurelib.FeatureFragment;

public class NCWEulaFragment extends FeatureFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View fragmentView = inflater.inflate(NcwLayouts.fragment_ncw_eula, container, false);
        // Check box button.
        CheckBox allowStatistics = (CheckBox) fragmentView
                .findViewById(NcwIds.allow_collector_check_box);

        final CollectorPrefs collectorPrefs = new CollectorPrefs(
                getActivity().getApplicationContext());
        // Collection is switched on each time the view is created, before the user has touched the
        // check box.
        collectorPrefs.setCollectionAllowed(true);
        final MessageHandler messageHandler = new MessageHandler(
                this, collectorPrefs, allowStatistics);
        allowStatistics.setOnClickListener(messageHandler);
        return fragmentView;
    }
}
