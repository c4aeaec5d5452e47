package com.lanretro.feature.wifisecurity;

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
 * Wi-Fi security entry of the help screen: a header that expands to the help text.
 */
public class WiFiSecurityHelpFragment extends FeatureFragment implements View.OnClickListener {

    private CheckedTextView checkedItem;
    private TextView detailText;
    private LinearLayout rootLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wifi_security_help, container, false);
        view.findViewById(R.id.help_header).setOnClickListener(this);
        rootLayout = (LinearLayout) view;
        rootLayout.setBackgroundResource(R.drawable.collapsed_background);
        checkedItem = view.findViewById(R.id.help_checked_item);
        detailText = view.findViewById(R.id.help_detail);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The state before the click decides: visible text collapses, hidden text expands.
        boolean expanded = detailText.getVisibility() != View.GONE;
        detailText.setVisibility(expanded ? View.GONE : View.VISIBLE);
        checkedItem.setTextColor(ContextCompat.getColor(getContext(),
                expanded ? R.color.collapsed_text : R.color.expanded_text));
        checkedItem.setCheckMarkDrawable(expanded ? R.drawable.ic_collapsed_arrow : R.drawable.ic_expanded_arrow);
        rootLayout.setBackgroundResource(expanded ? R.drawable.collapsed_background : R.drawable.expanded_background);
    }
}
