package com.lanretro.feature.safesearch;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;

import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.symlog.SymLogger;

public class PromoViewPagerActivity extends FeatureActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo_view_pager);

        SafeSearchFeature safeSearchFeature = SafeSearchFactory.getInstance().getSafeSearchFeature(this);
        // The activity finishes when the feature is not created or search is off. finish() does
        // not return, so the setup below still runs for this one pass.
        if (safeSearchFeature.isCreated())
        {
            if (!new SafeSearchUtils().isSearchEnabled(this))
            {
                SymLogger.debug("PromoViewPagerActivity", "feature is not initialized or not enabled, finishing activity");
                finish();
            }
        }
        else
        {
            SymLogger.debug("PromoViewPagerActivity", "feature is not initialized or not enabled, finishing activity");
            finish();
        }

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.actionbar_background)));
            actionBar.setElevation(0);
            actionBar.setDisplayShowTitleEnabled(true);

            Spannable titleSpan = new SpannableString(getString(R.string.title_safe_search));
            titleSpan.setSpan(new TypefaceSpan("sans-serif-light"), 0, titleSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // White title in a light sans-serif face over the action bar color.
            titleSpan.setSpan(new ForegroundColorSpan(Color.WHITE), 0, titleSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            actionBar.setTitle(titleSpan);
        }

        // Added only on first creation; after recreation the fragment manager restores the
        // fragment, and adding it again would duplicate it.
        if (null == savedInstanceState)
        {
            getSupportFragmentManager().beginTransaction().replace(R.id.view_pager_container, new PromoViewPagerFragment()).commit();
        }
    }

}
