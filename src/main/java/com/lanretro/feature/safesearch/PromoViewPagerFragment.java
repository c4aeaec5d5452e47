package com.lanretro.feature.safesearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanretro.feature.blacklist.AccessibilityServiceBlackListManager;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The safe search promo pages ("try in safe search", shortcut, search bar) with their dots; a
 * swipe past the last page ends the promo and opens the safe search screen.
 */
public class PromoViewPagerFragment extends FeatureFragment {

    Context context;
    ViewPager viewPager;
    final List<Fragment> pages = new ArrayList<>();
    int dotCount;
    private final List<ImageView> dots = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity().getApplicationContext();
        View view = inflater.inflate(SafeSearchLayouts.safesearch_promo_fragment, container, false);
        viewPager = view.findViewById(SafeSearchIds.promo_view_pager);

        SafeSearchUtils helper = new SafeSearchUtils();
        pages.clear();
        if (helper.isAccessibilitySupported(context) && helper.isSearchProviderAvailable()
                && !AccessibilityServiceBlackListManager.isDeviceBlacklisted()) {
            pages.add(new TrySafeSearchPromoFragment());
        }
        pages.add(new ShortcutPromoFragment());
        pages.add(new SearchbarPromoFragment());
        dotCount = pages.size();

        LinearLayout dotsContainer = view.findViewById(SafeSearchIds.dots);
        dots.clear();
        for (int i = 0; i < dotCount; i++) {
            ImageView dot = new ImageView(getActivity());
            dot.setImageResource(SafeSearchDrawables.promo_page_unselected);
            dotsContainer.addView(dot);
            dots.add(dot);
        }

        viewPager.setAdapter(new PromoPagerAdapter(this, getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new PromoPageChangeListener(this));
        viewPager.setOnTouchListener(new PromoPagerLastPageCallback(this));
        updateDots(0);
        return view;
    }

    final boolean isRightToLeft() {
        return viewPager != null
                && ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    final void updateDots(int position) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setImageResource(i == position ? SafeSearchDrawables.promo_page_selected
                    : SafeSearchDrawables.promo_page_unselected);
        }
    }

    /**
     * Marks the promo as shown and goes on to the safe search screen.
     */
    final void finishPromo() {
        SymLogger.debug("PromoViewPagerFragment", "Finish promo");
        new PromoStatus(context).markPromoShown(true);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SafeSearchMainUIActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_MAIN);
        startActivity(intent);
        activity.finish();
    }
}
