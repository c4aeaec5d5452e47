/*
 * Shows a collapsible help item. onCreateView inflates the layout, starts it with the collapsed
 * background and wires the header to onClick. onClick toggles the detail text between visible and
 * gone and switches the check mark, text color and background to match.
 */
package com.lanretro.feature.webprotection;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;

/**
 * WebProtectionHelpFragment shows help words to help users.
 */
public class WebProtectionHelpFragment extends FeatureFragment implements
        View.OnClickListener {

    /**
     * Root of the inflated layout, kept so onClick can swap its background.
     */
    private LinearLayout container;
    private TextView detailText;
    private CheckedTextView checkBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View contentView =
                inflater.inflate(LayoutIds.help, container, false);

        LinearLayout header = (LinearLayout) contentView.findViewById(ViewIds.header);
        header.setOnClickListener(this);
        this.container = (LinearLayout) contentView;
        this.container.setBackgroundResource(DrawableIds.collapsedBackground);
        checkBox = (CheckedTextView) contentView.findViewById(ViewIds.checkBox);
        detailText = (TextView) contentView.findViewById(ViewIds.detailText);
        return contentView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Visible detail text means the item is expanded, so this click collapses it; otherwise it
        // expands. All three style changes read the same flag, so they stay in step with the
        // detail's visibility.
        boolean checked = (detailText.getVisibility() != View.GONE);
        detailText.setVisibility(checked ? View.GONE : View.VISIBLE);

        Context context = getContext();
        checkBox.setTextColor(ContextCompat.getColor(context,
                checked ? ColorIds.collapsedTextColor : ColorIds.expandedTextColor));
        checkBox.setCheckMarkDrawable(checked ?
                    DrawableIds.collapsedCheckMark :
                    DrawableIds.expandedCheckMark);

        container.setBackgroundResource(checked ? DrawableIds.collapsedBackground :
                DrawableIds.expandedBackground);
    }

}
