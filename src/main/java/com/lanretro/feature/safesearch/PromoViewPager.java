/*
 * Runs the Safe Search promotion as a swipeable pager of two or three promo pages, with a row of
 * dots below it marking the current page. buildFragmentList decides the pages. The try-safe-search
 * page comes first only when accessibility is supported, a search provider is available and the
 * device is not blacklisted; the shortcut and search-bar pages are always added after it. The
 * fragments list is shared by the adapter, the dot logic and the lifecycle methods. onPause
 * remembers the page on screen, and onResume rebuilds the list, returns to that page (or to the
 * shortcut page after accessibility setup) and shows or hides the extra dot. Skipping marks the
 * promo as shown and returns to the main Safe Search screen.
 */
package com.lanretro.feature.safesearch;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanretro.feature.blacklist.AccessibilityServiceBlackListManager;
import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.mobilesecurity.analytics.Analytics;
import com.lanretro.symlog.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the Safe Search promotion screens. The activity is a ViewPager that contains various
 * Fragments for the different pages, shown as a carousel with pagination dots.
 */
public class PromoViewPager extends FeatureActivity {

    ViewPager viewPager;
    Context context;
    /**
     * The pages the adapter serves. buildFragmentList replaces this with a new list on every call.
     */
    List<PromoPageFragmentBase> fragments;
    private PagerAdapter pagerAdapter;
    private TrySafeSearchPromoFragment trySafeSearchFragment;
    private ShortcutPromoFragment shortcutPromoFragment;
    private SearchbarPromoFragment searchbarPromoFragment;

    // the reference to the current front-most promo page so that
    // we can continue to show this page after returning from accessibility settings.
    private PromoPageFragmentBase currentFragment;
    /**
     * Number of dots that setupDots creates, matching the three-page maximum. Afterwards it holds
     * the last known page count so updatePaginationDots can detect a change.
     */
    private int dotCount = 3;
    private LinearLayout dotsContainer;
    private LinearLayout.LayoutParams dotLayoutParams;
    /**
     * One ImageView per created dot. The last one is hidden while only two pages exist.
     */
    private List<ImageView> dots = new ArrayList<ImageView>();
    private SafeSearchUtils helper = new SafeSearchUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SafeSearchLayouts.safesearch_promo_fragment);

        context = getApplicationContext();

        // find view pager in Layout and initialize it.
        viewPager = (ViewPager)findViewById(SafeSearchIds.promo_view_pager);

        trySafeSearchFragment = new TrySafeSearchPromoFragment();
        shortcutPromoFragment = new ShortcutPromoFragment();
        searchbarPromoFragment = new SearchbarPromoFragment();

        // The adapter is built once. getItem and getCount read the fragments field on every call
        // rather than a captured list, which is why buildFragmentList can swap the list and the
        // adapter can simply be set again.
        pagerAdapter = new android.support.v4.app.FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };

        // setup the image views the dots under the text
        dotsContainer = (LinearLayout)findViewById(SafeSearchIds.dots);
        dotLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // buildFragmentList always adds at least the shortcut and search-bar pages, so the adapter
        // is bound here on first creation.
        if(buildFragmentList().size() != 0) {
            //Bind the pager adapter for the first time
            viewPager.setAdapter(pagerAdapter);
        }

        // Set up the action bar.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setHomeAsUpIndicator(SafeSearchDrawables.ic_back_button);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            ColorDrawable backgroundColor =
                    new ColorDrawable(getResources().getColor(SafeSearchColors.blue3));
            actionBar.setBackgroundDrawable(backgroundColor);
            actionBar.setElevation(0);
            actionBar.setDisplayShowTitleEnabled(true);

            Spannable text = new SpannableString(getString(SafeSearchStrings.main_ui_safesearch_title));

            TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif-light");
            // The light sans-serif span covers the whole title, from index 0 to its length.
            text.setSpan(typefaceSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            actionBar.setTitle(text);
        }
        // This runs after buildFragmentList, so fragments is non-null when updateDotSelection(0)
        // loops over it. With only two pages, the third dot stays visible until onResume's
        // updatePaginationDots hides it.
        setupDots();
        updateDotSelection(0);

        viewPager.setOnTouchListener(new PromoTouchListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // After returning from the accessibility settings with the service enabled,
        // show the shortcut promo.
        if (helper.isAccessibilityServiceEnabled(context) && getIntent().getAction() != null &&
                getIntent().getAction().equals("ACTION_FROM_SETTINGS")) {
            // Both conditions are needed: the accessibility service is already enabled and the
            // intent action is ACTION_FROM_SETTINGS. If either fails, the page remembered in
            // onPause is kept.
            Logger.debug("PromoViewPager", "Changing mCurrentFragment after accessibility setup completed");
            currentFragment = shortcutPromoFragment;
        }

        // The list is rebuilt here, before the dots are updated, so updatePaginationDots compares
        // against the new page count.
        refreshCurrentFragment();
        updatePaginationDots();
    }

    private void updatePaginationDots() {
        Logger.debug("PromoViewPager", "Updating pagination dots");
        // Only the last dot is toggled. For example, going from 2 pages to 3 shows the third dot
        // and sets dotCount to 3; going from 3 to 2 hides it and sets dotCount to 2.
        if (fragments.size() > dotCount) {
            dots.get(dots.size() - 1).setVisibility(View.VISIBLE);
            dotCount = fragments.size();
        } else if (fragments.size() < dotCount) {
            dots.get(dots.size() - 1).setVisibility(View.GONE);
            dotCount = fragments.size();
        }

        if (currentFragment != null) {
            // indexOf gives -1 when the remembered page is not in the list, and then no dot is
            // drawn as selected.
            updateDotSelection(fragments.indexOf(currentFragment));
        }
    }

    private void setupDots() {
        // Create the dots under the promo
        if (dotsContainer != null) {
            for (int i = 0; i < dotCount; i++) {
                ImageView dotImage = new ImageView(this);
                // Every dot starts unselected; updateDotSelection later swaps the selected
                // drawable onto one of them.
                dotImage.setImageResource(SafeSearchDrawables.promo_page_unselected);
                dotsContainer.addView(dotImage, dotLayoutParams);
                dots.add(dotImage);
            }
        }

        // set up the onPageChangeListener that handles when the user moves from
        // one page to another.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with swipes as well as with the programmatic page changes
                // in refreshCurrentFragment.
                updateDotSelection(position);
            }
        });
    }

    private void updateDotSelection(int position) {
        Resources res = getResources();
        // The loop runs over the page count, not the dot count. With two pages, the hidden third
        // dot is left untouched.
        for (int i = 0; i < fragments.size(); i++) {
            Drawable drawable =
                    res.getDrawable(i == position ? SafeSearchDrawables.promo_page_selected
                            : SafeSearchDrawables.promo_page_unselected);
            dots.get(i).setImageDrawable(drawable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Remembers the page on screen so onResume can return to it after the adapter is bound
        // again.
        currentFragment = fragments.get(viewPager.getCurrentItem());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the page-change listener so the dots are no longer updated once the activity is
        // destroyed.
        if(viewPager != null) viewPager.clearOnPageChangeListeners();
    }

    private List<PromoPageFragmentBase> buildFragmentList() {
        if(fragments != null) fragments.clear();
        // refresh list of promo frags to add/remove TrySafeSearchFragment
        fragments = new ArrayList<PromoPageFragmentBase>();
        // All three checks must pass for the try page. Otherwise the list starts with the shortcut
        // page and holds two pages.
        if (helper.isAccessibilitySupported(context) && helper.isSearchProviderAvailable() &&
                !AccessibilityServiceBlackListManager.isDeviceBlacklisted()) {
            fragments.add(trySafeSearchFragment);
        }
        //add the rest of the fragments
        fragments.add(shortcutPromoFragment);
        fragments.add(searchbarPromoFragment);
        return fragments;
    }

    private void refreshCurrentFragment() {
        // Before the first onPause nothing has been remembered, so the adapter bound in onCreate
        // stays as it is.
        if(currentFragment != null) {
            //If the current fragment is not null, clear the current adapter and reinitialize with the rebuild list of fragments
            if (buildFragmentList().size() != 0) viewPager.setAdapter(pagerAdapter);
            // When accessibility is unsupported, the rebuilt list has no try page and indexOf
            // would return -1. Switching to the shortcut page gives a valid index instead.
            if (currentFragment instanceof TrySafeSearchPromoFragment && !helper.isAccessibilitySupported(context)) {
                //if the device does not support accessibility, then display the shortcut promo fragment
                currentFragment = shortcutPromoFragment;
            }
            Logger.debug("PromoViewPager", "Index of Updated Fragment : " + fragments.indexOf(currentFragment));
            viewPager.setCurrentItem(fragments.indexOf(currentFragment));
        }
    }

    final void finishPromo() {
        Logger.debug("PromoViewPager", "Finish Promo Activity");
        // Records that the promo was shown before the activity finishes and the main screen is
        // started.
        new PromoStatus(context).markPromoShown(true);

        finish();

        // go back to the SafeSearchMainUIActivity
        Intent searchActivity = new Intent(context, SafeSearchMainUIActivity.class);
        // CLEAR_TOP makes Android drop any activities above an existing SafeSearchMainUIActivity
        // in the task instead of stacking a new copy on top of them.
        searchActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        searchActivity.setAction(Intent.ACTION_MAIN);
        startActivity(searchActivity);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(SafeSearchMenus.menu_skip, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        // Only the skip item is handled here. Any other item returns false and is left to the
        // framework.
        if (item.getItemId() == SafeSearchIds.action_skip) {
            finishPromo();
            handled = true;
            Analytics.getInstance().sendEvent(Analytics.TrackerName.APP_TRACKER,
                    "Safe Search",
                    "Click on Promo Skip");
        }
        return handled;
    }
}
