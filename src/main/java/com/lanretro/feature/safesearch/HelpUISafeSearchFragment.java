/*
 * Help panel for the web check item that expands and collapses its status text on each click and
 * restyles the item to match.
 */
package com.lanretro.feature.safesearch;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;

public class HelpUISafeSearchFragment extends FeatureFragment implements View.OnClickListener
{

    private CheckedTextView checkedItem;
    private TextView statusText;
    private LinearLayout rootLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View mView = inflater.inflate(R.layout.web_advisor, container, false);
        ((LinearLayout) mView.findViewById(R.id.web_check)).setOnClickListener(this);
        rootLayout = (LinearLayout) mView;
        // Starts on the active background, the same one set after a click that collapses the
        // status text.
        rootLayout.setBackgroundResource(R.drawable.active_background);
        checkedItem = mView.findViewById(R.id.item_checked_item);
        statusText = mView.findViewById(R.id.help_web_status);
        return mView;
    }

    @Override
    public void onClick(View v)
    {
        // visibilityStatus is true while the status text is shown. A click then hides it and sets
        // white text, the collapsed arrow and the active background. A click while it is hidden
        // shows it with muted text, the expanded arrow and the default background.
        boolean visibilityStatus = statusText.getVisibility() != View.GONE;
        statusText.setVisibility(visibilityStatus ? View.GONE : View.VISIBLE);
        checkedItem.setTextColor(ContextCompat.getColor(getContext(), visibilityStatus ? R.color.white : R.color.muted_text));
        checkedItem.setCheckMarkDrawable(visibilityStatus ? R.drawable.ic_collapsed_arrow : R.drawable.ic_expanded_arrow);
        rootLayout.setBackgroundResource(visibilityStatus ? R.drawable.active_background : R.drawable.default_help_background);
    }
}
