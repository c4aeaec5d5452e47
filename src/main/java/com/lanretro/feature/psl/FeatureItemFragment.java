/*
 * Inflates one feature row from resource ids passed in the arguments: icon, title, description, an
 * optional icon tint, and a bonus badge flag. Each id is optional, and a missing key reads as 0,
 * which skips that part of the row.
 */
package com.lanretro.feature.psl;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.mobilesecuritysdk.R;

public class FeatureItemFragment extends FeatureFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feature_item, container, false);
        ImageView iconImage = (ImageView) view.findViewById(R.id.feature_icon);
        TextView titleText = (TextView) view.findViewById(R.id.title_text);
        TextView descText = (TextView) view.findViewById(R.id.description_text);
        View bonusBadge = view.findViewById(R.id.bonus_badge);

        // Arguments must be set. The keys are the ones FeatureShowcaseFragment fills when it adds
        // the bonus row.
        Bundle args = getArguments();
        int iconId = args.getInt("Icon", 0);
        int titleId = args.getInt("Title", 0);
        int descId = args.getInt("Description", 0);
        int colorId = args.getInt("TintColor", 0);
        boolean bonus = args.getBoolean("Bonus", false);
        TypedValue resValue = new TypedValue();

        if (iconId > 0) {
            // With resolveRefs false, resValue.string receives the resource's file path, which the
            // next check inspects.
            getResources().getValue(iconId, resValue, false);
            // Vector drawables come from XML resource files.
            if (resValue.string != null && resValue.string.toString().endsWith(".xml")) {
                iconImage.setImageDrawable(VectorDrawableCompat.create(getResources(), iconId,
                        null));
            } else {
                iconImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                        iconId, null));
            }
            if (colorId > 0) {
                // mutate gives this view its own drawable state, so the tint does not spread to
                // other users of the same drawable.
                DrawableCompat.setTint(iconImage.getDrawable().mutate(), ContextCompat.getColor(getContext(), colorId));
            }
        }
        if (titleId > 0) {
            titleText.setText(titleId);
        }
        if (descId > 0) {
            descText.setText(descId);
        }
        // The badge is only ever made visible here, so without the flag its visibility comes from
        // the layout.
        if (bonus) {
            bonusBadge.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
