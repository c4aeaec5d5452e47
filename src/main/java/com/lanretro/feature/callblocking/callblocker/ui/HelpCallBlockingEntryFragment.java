/*
 * An expandable help entry. Each tap shows or hides the content text and restyles the title
 * colour, the arrow and the background to match. onResume hides the whole entry unless CommonUtils
 * reports the app as gated.
 */
package com.lanretro.feature.callblocking.callblocker.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.feature.callblocking.R;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.mobilesecurity.common.CommonUtils;

public class HelpCallBlockingEntryFragment extends FeatureFragment implements View.OnClickListener {

    private LinearLayout container;
    private CheckedTextView titleView;
    private TextView contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_ui_callblocking, container, false);
        view.findViewById(R.id.help_ui_callblocking_layout).setOnClickListener(this);

        // The inflated root is cast to LinearLayout, so the layout's root must be one. It is kept
        // so onClick can swap its background.
        this.container = (LinearLayout) view;
        this.container.setBackgroundResource(R.drawable.general_button_state_change);
        titleView = (CheckedTextView) view.findViewById(R.id.help_ui_callblocking_title);
        contentView = (TextView) view.findViewById(R.id.help_ui_callblocking_content);

        return view;
    }

    @Override
    public void onClick(View v) {
        // "collapsed" is true when the content is visible now, meaning this tap collapses it.
        // Visible content becomes GONE with grey text, a down arrow and the general background.
        // Hidden content becomes VISIBLE with blue text, an up arrow and the blue background.
        boolean collapsed = contentView.getVisibility() != View.GONE;
        contentView.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        titleView.setTextColor(collapsed ? ContextCompat.getColor(getContext(), R.color.gray12) : ContextCompat.getColor(getContext(), R.color.blue1));
        titleView.setCheckMarkDrawable(collapsed ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
        container.setBackgroundResource(
                collapsed ? R.drawable.general_button_state_change : R.drawable.blue_button_state_change);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean appIsGated = CommonUtils.isAppGated(getActivity());

        // This class never sets the entry visible again, so once hidden it stays hidden for the
        // life of this fragment.
        if (!appIsGated)
            hideEntry();
    }

    private void hideEntry() {
        setViewVisibility(View.GONE);
    }

}
