package com.lanretro.ui.view.slidingtab;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal strip of tabs that follows a {@link ViewPager}: one tab per page, built from the
 * layout, icon and title given by a {@link SlidingTabProvider}. Call {@link #setCustomTabView}
 * before {@link #setViewPager}, whose adapter must already be set; the tabs are rebuilt when the
 * adapter's pages change.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    // Keeps 24dp of the previous tab visible when scrolling to a tab.
    private final int titleOffset;
    final SlidingTabStrip tabStrip;
    ViewPager viewPager;
    private SlidingTabProvider tabProvider;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // The strip fills the width, so evenly spaced tabs can share it.
        setFillViewport(true);
        this.titleOffset = (int) (24 * getResources().getDisplayMetrics().density);
        this.tabStrip = new SlidingTabStrip(context);
        addView(this.tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public final void setCustomTabView(SlidingTabProvider provider) {
        this.tabProvider = provider;
        this.tabStrip.tabColorizer = provider.getTabColorizer();
        this.tabStrip.dividerColorizer = provider.getDividerColorizer();
        this.tabStrip.invalidate();
    }

    public final void setViewPager(ViewPager pager) {
        this.tabStrip.removeAllViews();
        this.viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(new TabPageListener(this));
            pager.getAdapter().registerDataSetObserver(new TabDataSetObserver(this));
            populateTabStrip();
        }
    }

    /**
     * Tells the listener of the pager's page changes (the pager given to setViewPager).
     */
    public final void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (this.viewPager != null) {
            this.viewPager.addOnPageChangeListener(listener);
        }
    }

    /**
     * Shows the current icon, title and colors of the tab at the position again, e.g. after its
     * badge count changed.
     */
    public final void updateTab(int position) {
        View tabView = this.tabStrip.getChildAt(position);
        if (tabView != null) {
            bindTab(tabView, position);
        }
    }

    final void populateTabStrip() {
        PagerAdapter adapter = this.viewPager.getAdapter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View.OnClickListener tabClickListener = new TabClickListener(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = inflater.inflate(this.tabProvider.getTabLayoutId(), this.tabStrip, false);
            if (Boolean.TRUE.equals(this.tabProvider.isEvenlySpaced())) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }
            bindTab(tabView, i);
            tabView.setOnClickListener(tabClickListener);
            this.tabStrip.addView(tabView);
        }
        updateSelection(this.viewPager.getCurrentItem());
    }

    private void bindTab(View tabView, int position) {
        String title = this.tabProvider.getTabTitle(position);
        if (this.tabProvider.getTabIconViewId() != 0) {
            ImageView iconView = (ImageView) tabView.findViewById(this.tabProvider.getTabIconViewId());
            iconView.setImageDrawable(this.tabProvider.getTabIcon(position));
            iconView.invalidate();
        }
        if (this.tabProvider.getTabTextViewId() != 0) {
            TextView textView = (TextView) tabView.findViewById(this.tabProvider.getTabTextViewId());
            textView.setText(title);
            textView.setTextColor(this.tabProvider.getTabIconColor(position));
        }
        // Without its own description a tab is read out by its title.
        String description = this.tabProvider.getTabDescription(position);
        tabView.setContentDescription(description != null ? description : title);
    }

    final void updateSelection(int position) {
        for (int i = 0; i < this.tabStrip.getChildCount(); i++) {
            this.tabStrip.getChildAt(i).setSelected(i == position);
        }
    }

    final void scrollToTab(int tabIndex, int positionOffset) {
        View selectedChild = this.tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= this.titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.viewPager != null) {
            scrollToTab(this.viewPager.getCurrentItem(), 0);
        }
    }
}
