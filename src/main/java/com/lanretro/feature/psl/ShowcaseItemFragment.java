/*
 * Inflates one showcase entry and fills its icon, title and description from resource ids in the
 * fragment arguments, showing the bonus marker when the Bonus flag is set.
 */
package com.lanretro.feature.psl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;

public class ShowcaseItemFragment extends FeatureFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_showcase_entry_item, container, false);

        ImageView iconView = (ImageView) view.findViewById(R.id.feature_showcase_icon);
        TextView titleView = (TextView) view.findViewById(R.id.feature_showcase_title);
        TextView descView = (TextView) view.findViewById(R.id.feature_showcase_desc);
        final View bonusFeatureBoy = view.findViewById(R.id.feature_bonus);

        Bundle arguments = getArguments();

        // A missing key yields 0, and only positive ids are applied, so absent fields keep the
        // layout defaults.
        int iconResourceId = arguments.getInt("Icon", 0);
        int titleResourceId = arguments.getInt("Title", 0);
        int descResourceId = arguments.getInt("Description", 0);
        // Bonus defaults to false, which leaves the marker's visibility as the layout sets it.
        boolean bonus = arguments.getBoolean("Bonus", false);

        if (iconResourceId > 0) {
            // ContextCompat resolves the drawable against the current context's theme across
            // platform versions.
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), iconResourceId));
        }

        if (titleResourceId > 0) {
            titleView.setText(titleResourceId);
        }

        if (descResourceId > 0) {
            descView.setText(descResourceId);
        }

        if (bonus) {
            bonusFeatureBoy.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
