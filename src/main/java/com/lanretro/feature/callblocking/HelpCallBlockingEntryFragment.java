/*
 * A collapsible help card. Tapping its header shows or hides the details text and switches the
 * title colour, check mark and card background between their collapsed and expanded resources. On
 * resume the whole card is hidden when the call blocking license status is 2. Otherwise the
 * details text is chosen from the SDK level and the spam/scam license status.
 */
package com.lanretro.feature.callblocking;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;

public class HelpCallBlockingEntryFragment extends FeatureFragment
        implements View.OnClickListener {

    private LinearLayout container;
    private CheckedTextView checkBox;
    private TextView detailsText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstance) {

        final View root = inflater.inflate(LayoutIds.help_call_blocking_entry, container, false);
        final View helpBtn = root.findViewById(ViewIds.help_header);
        helpBtn.setOnClickListener(this);
        this.container = (LinearLayout) root;
        // Only the background is set to collapsed here. onClick reads the current visibility of
        // the details text, so the layout decides whether the card starts expanded.
        this.container.setBackgroundResource(DrawableIds.help_background_collapsed);
        this.checkBox = (CheckedTextView) root.findViewById(ViewIds.help_title);
        this.detailsText = (TextView) root.findViewById(ViewIds.help_details);

        return root;
    }

    @Override
    public void onClick(View view) {
        // If the details are showing, this tap collapses them. Every attribute below flips
        // together from this one flag.
        final boolean checked = this.detailsText.getVisibility() != View.GONE;

        this.detailsText.setVisibility(checked ? View.GONE : View.VISIBLE);
        this.checkBox.setTextColor(ContextCompat.getColor(getContext(),
                checked ? ColorIds.help_title_collapsed : ColorIds.help_title_expanded));
        this.checkBox.setCheckMarkDrawable(checked ? DrawableIds.help_check_collapsed : DrawableIds.help_check_expanded);
        this.container.setBackgroundResource(checked ? DrawableIds.help_background_collapsed : DrawableIds.help_background_expanded);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (CallBlockingFactory.getInstance().getCallBlockingLicenseStatus(
                getContext()) == 2) {
            // Hide the entire "card"
            this.container.setVisibility(View.GONE);
        } else {
            // Below Android P, a spam/scam license status of 0 selects the legacy text. Every
            // other case, including P and later, uses help_details.
            this.detailsText.setText(
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.P ?
                            (CallBlockingFactory.getInstance().getSpamScamLicenseStatus(getContext()) == 0 ?
                                    StringIds.help_details_legacy : StringIds.help_details) :
                            StringIds.help_details);
        }


    }
}
