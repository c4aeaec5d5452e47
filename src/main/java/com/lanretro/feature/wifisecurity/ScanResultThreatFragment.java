/*
 * Result screen for a threat. It binds the status views and starts with the details section
 * collapsed. The expand label uses ScanResultThreatToggleListener, which gets this fragment and an
 * ObservableBoolean holding the state. The graphic area and the status icon both get the threat
 * background colour.
 */
package com.lanretro.feature.wifisecurity;

import android.databinding.ObservableBoolean;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ScanResultThreatFragment extends ScanStatusBaseFragment {
    /**
     * Set in onCreateView, so showExpanded must not be called before the view exists.
     */
    private View expandableLayout;

    /**
     * Shows or hides the threat details.
     */
    final void showExpanded(boolean expanded) {
        expandableLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_scan_result_threat, container, false);
        bindStatus(view);
        expandableLayout = view.findViewById(R.id.expandableLayout);
        // A new ObservableBoolean starts false, so the details first show hidden. The same
        // instance is passed to the toggle listener to carry the state from then on.
        ObservableBoolean observable = new ObservableBoolean();
        showExpanded(observable.get());
        view.findViewById(R.id.expandLabel).setOnClickListener(new ScanResultThreatToggleListener(this, observable));
        // ColorDrawable turns the resource colour into a plain background for both views.
        ViewCompat.setBackground(view.findViewById(R.id.graphicLayout), new ColorDrawable(ContextCompat.getColor(getContext(), R.color.result_threat_background_color)));
        ViewCompat.setBackground(view.findViewById(R.id.statusIcon), new ColorDrawable(ContextCompat.getColor(getContext(), R.color.result_threat_background_color)));
        return view;
    }
}
