/*
 * Expandable help row: tapping the inner layout shows or hides the content text and changes the
 * title colour, arrow icon and row background to match. The views found in onCreateView are kept
 * in fields because onClick restyles them on every tap, so clicks must only arrive after the view
 * exists.
 */
package com.lanretro.mobilesecurity.ui.g4;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.reliancejio.mobilesecurity.R;

public class HelpUILiveupdateFragment extends Fragment implements View.OnClickListener {
    private TextView contentView;
    private CheckedTextView titleView;
    private LinearLayout mRootLayout;
    public HelpUILiveupdateFragment() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_help_ui_liveupdate, container, false);
        LinearLayout layout = (LinearLayout) root.findViewById(R.id.help_ui_liveupdate_layout);
        layout.setOnClickListener(this);
        mRootLayout = (LinearLayout) root;
        // This is the same background that onClick applies when it hides the content.
        mRootLayout.setBackgroundResource(R.drawable.general_button_state_change);
        titleView = (CheckedTextView) root.findViewById(R.id.help_ui_liveupdate_title);
        contentView = (TextView) root.findViewById(R.id.help_ui_liveupdate_content);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // shouldExpand is true when the content is currently VISIBLE or INVISIBLE, and in that
        // case the tap hides it: gray12 title, down arrow and the general background. Otherwise
        // the content is shown with a blue1 title, an up arrow and the blue background.
        boolean shouldExpand = contentView.getVisibility()!=View.GONE;
        contentView.setVisibility(shouldExpand? View.GONE: View.VISIBLE);
        titleView.setTextColor(shouldExpand? ContextCompat.getColor(getContext(), R.color.gray12):ContextCompat.getColor(getContext(),R.color.blue1));
        titleView.setCheckMarkDrawable(shouldExpand? R.drawable.ic_arrow_down: R.drawable.ic_arrow_up);
        mRootLayout.setBackgroundResource(shouldExpand? R.drawable.general_button_state_change: R.drawable.blue_button_state_change);
    }
}
