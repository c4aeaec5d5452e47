/*
 * Provides the shared view for one promo page: onCreateView inflates the promo page layout and
 * caches its title, description, button and image views, which the final setters then fill in. The
 * setters write straight into those cached fields, so they can only be used after onCreateView has
 * run; before that the fields are null.
 */
package com.lanretro.feature.safesearch;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;

abstract class PromoPageFragmentBase extends FeatureFragment {
    private TextView titleView;
    private TextView descriptionView;
    private Button actionButton;
    private ImageView iconView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // False keeps the inflater from attaching the view to container, because the fragment
        // framework attaches the returned view itself.
        View view = inflater.inflate(LayoutIds.promo_page, container, false);

        titleView = view.findViewById(ViewIds.promo_title);
        descriptionView = view.findViewById(ViewIds.promo_description);
        actionButton = view.findViewById(ViewIds.promo_button);
        iconView = view.findViewById(ViewIds.promo_image);

        return view;
    }

    final void setTitle(@NonNull String title) {
        titleView.setText(title);
    }

    final void setDescription(@NonNull String description) {
        descriptionView.setText(description);
    }

    final void setIcon(@NonNull Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    final void setButtonText(@NonNull String text) {
        actionButton.setText(text);
    }
}
