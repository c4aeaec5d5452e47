/*
 * Hosts the main safe search screen. It shows the main layout, styles the action bar with a light
 * white title and an up button, and places a SafeSearchMainUIFragment in the fragment container.
 */
package com.lanretro.feature.safesearch;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import com.lanretro.featurelib.FeatureActivity;

public class SafeSearchMainUIActivity extends FeatureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.ACTIVITY_MAIN);

        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and the styling is
        // then skipped.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setBackgroundDrawable(getResources().
                    getDrawable(DrawableIds.ACTION_BAR_BACKGROUND));
            actionBar.setElevation(0);
            Spannable title = new SpannableString(getString(StringIds.APP_TITLE));
            // Both spans run from 0 to the title's length, so the font and the white colour cover
            // every character.
            title.setSpan(new TypefaceSpan("sans-serif-light"), 0,
                    title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            title.setSpan(new ForegroundColorSpan(Color.WHITE), 0,
                    title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            actionBar.setTitle(title);
        }
        // Add the fragment on initial Activity setup
        if (savedInstanceState == null) {
            // Only on first creation. After recreation the fragment manager restores the existing
            // fragment, and replacing it again would swap it for a fresh instance.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.FRAGMENT_CONTAINER, new SafeSearchMainUIFragment())
                    .commit();
        }
    }
}
