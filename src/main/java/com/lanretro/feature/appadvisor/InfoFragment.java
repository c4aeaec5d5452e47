/*
 * Shows an info page for problems such as errors, inflating the layout id passed in the arguments
 * under "layout_id". An optional warning title is filled from a pattern with the advisor title. An
 * optional report view is revealed with a click listener only when the report card license status
 * is 0 and the device language is English.
 */
package com.lanretro.feature.appadvisor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.symlog.SymLogger;

import java.util.Locale;
import java.util.MissingResourceException;

/**
 * Show info UI when the page content has issues such as network error, analysing error and so on.
 */
public class InfoFragment extends Fragment {
    /**
     * Stays -1 until setArguments runs; onCreateView inflates this id, so arguments must be set
     * before the view is created.
     */
    int layoutId = -1;

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // A null bundle or a missing key fails at once, rather than leaving -1 to be inflated
        // later.
        if (bundle != null && bundle.containsKey("layout_id")) {
            layoutId = bundle.getInt("layout_id");
        } else {
            throw new RuntimeException("Layout ID can not be empty");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);

        TextView warningTitle = (TextView) view.findViewById(R.id.warning_title);
        // Not every layout passed in has these views, so each lookup is null-checked.
        if (warningTitle != null) {
            warningTitle.setText(getResources().getString(
                    R.string.app_advisor_title_warning_pattern,
                    getResources().getString(R.string.app_advisor_title)));
        }

        TextView report = (TextView) view.findViewById(R.id.report);
        if (report != null) {
            new PslInitializer();
            boolean showOnUI = AppAdvisorHelper.getReportCardLicense(getContext()).getStatus() == 0 && isEnglishLocale();
            // Otherwise the report keeps its layout-defined visibility and gets no listener.
            if (showOnUI) {
                report.setVisibility(View.VISIBLE);
                report.setOnClickListener(new VirusInfoClickListener(this));
            }
        }
        return view;
    }

    @SuppressWarnings({"PMD.AvoidCatchingGenericException"})
    private static boolean isEnglishLocale() {
        try {
            // Comparing three-letter codes matches every English variant, for example en_US and
            // en_GB; a locale without a three-letter code throws and counts as not English.
            return Locale.getDefault().getISO3Language().
                    equals(Locale.ENGLISH.getISO3Language());

        } catch (MissingResourceException e) {
            SymLogger.debug("InfoFragment", "Unable to retrieve ISO3 language : " + e);
            return false;
        }
    }
}
