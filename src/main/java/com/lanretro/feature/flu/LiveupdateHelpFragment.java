/*
 * Expandable help panel: tapping the header shows or hides the details text and switches the
 * header background, text colour and check mark between their collapsed and expanded resources.
 */
package com.lanretro.feature.flu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LiveupdateHelpFragment extends Fragment implements View.OnClickListener
{
    private LinearLayout headerLayout;
    private CheckedTextView checkedText;
    private TextView detailsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(FluLayouts.liveUpdateHelp, container, false);
        headerLayout = (LinearLayout) view.findViewById(FluIds.helpHeader);
        headerLayout.setOnClickListener(this);
        // The header starts with the collapsed background; the initial visibility of the details
        // text comes from the layout.
        headerLayout.setBackgroundResource(FluDrawables.helpHeaderCollapsed);
        checkedText = (CheckedTextView) view.findViewById(FluIds.helpCheckedText);
        detailsText = (TextView) view.findViewById(FluIds.helpDetails);

        return view;
    }

    // Toggles the details section between shown and hidden
    @Override
    public void onClick(View view)
    {
        // The flag is true whenever the details are visible or invisible but not GONE; that case
        // applies the collapsed resources and hides the details, while GONE applies the expanded
        // ones and shows them.
        boolean isDetailsHidden = detailsText.getVisibility() != View.GONE;
        headerLayout.setBackgroundResource(isDetailsHidden ? FluDrawables.helpHeaderCollapsed : FluDrawables.helpHeaderExpanded);

        checkedText.setTextColor(isDetailsHidden ? ContextCompat.getColor(getContext(), FluColors.helpTextCollapsed)
                : ContextCompat.getColor(
                getContext(), FluColors.helpTextExpanded));
        checkedText.setCheckMarkDrawable(isDetailsHidden ? FluDrawables.checkCollapsed : FluDrawables.checkExpanded);

        detailsText.setVisibility(isDetailsHidden ?
                View.GONE : View.VISIBLE);
    }
}
