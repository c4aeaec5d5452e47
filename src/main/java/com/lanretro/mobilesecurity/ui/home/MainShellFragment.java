/*
 * Main screen shell: a collapsing toolbar over a tabbed ViewPager, a navigation drawer whose
 * toggle icon carries a badge, and child containers for co-branding and license promotion.
 * currentPage picks the tab whose badge type drives the toolbar title and colors, the promotion
 * visibility and the tracked analytics state. A local receiver for badge-count updates stays
 * registered from onViewCreated to onDestroyView. A discovery dialog is offered on resume and on
 * becoming visible, whenever shouldShowDiscovery allows.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.feature.psl.CoBrandingFragment;
import com.lanretro.feature.psl.LicensePromotionFragment;
import com.lanretro.feature.psl.PslFragmentHelper;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.CardPreferenceStore;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.mobilesecurity.badge.DrawerBadgeDrawable;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeEventBuilder;
import com.lanretro.mobilesecuritysdk.analytics.provider.AnalyticsProvider;
import com.lanretro.ui.view.slidingtab.SlidingTabProvider;
import com.lanretro.ui.view.slidingtab.SlidingTabLayout;

import java.util.Map;

public class MainShellFragment
  extends ShellFragment
{
  DrawerLayout drawerLayout;
  private View promotionContainer;
  private NavigationDrawerFragment navigationDrawer;
  private Toolbar toolbar;
  private ActionBarDrawerToggle drawerToggle;
  DrawerBadgeDrawable navIcon;
  private CollapsingToolbarLayout collapsingToolbar;
  private View titleBackground;
  private AppBarLayout appBar;
  private ViewPager viewPager;
  private SlidingTabProvider tabView;
  SlidingTabLayout tabLayout;
  MainPagerAdapter pagerAdapter;
  private BadgeReceiver badgeReceiver = new BadgeReceiver(this);
  int currentPage;
  MainUIPopupHelper popupHelper;
  
  public MainShellFragment() {}
  
  @Nullable
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.fragment_main, paramViewGroup, false);
    setHasOptionsMenu(true);
    collapsingToolbar = ((CollapsingToolbarLayout)localView.findViewById(R.id.main_toolbar_container));
    collapsingToolbar.setExpandedTitleMarginEnd(0);
    collapsingToolbar.setExpandedTitleTextAppearance(R.style.dashboardExpandedTitleText);
    collapsingToolbar.setCollapsedTitleTextAppearance(R.style.dashboardCollapsedTitleText);
    // Expanded title is bold sans-serif; collapsed title is the default typeface in normal style
    // (style 1 is BOLD, 0 is NORMAL).
    collapsingToolbar.setExpandedTitleTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
    collapsingToolbar.setCollapsedTitleTypeface(Typeface.create(Typeface.DEFAULT, 0));
    titleBackground = localView.findViewById(R.id.main_appbar_title_background);
    appBar = ((AppBarLayout)localView.findViewById(R.id.main_appbar_container));
    // Starts fully expanded, without animation.
    appBar.setExpanded(true, false);
    toolbar = ((Toolbar)localView.findViewById(R.id.main_appbar_toolbar));
    drawerLayout = ((DrawerLayout)localView.findViewById(R.id.drawer_layout));
    drawerToggle = new NavDrawerToggle(this, getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
    drawerToggle.setToolbarNavigationClickListener(new NavIconClickListener(this));
    drawerToggle.syncState();
    drawerLayout.addDrawerListener(drawerToggle);
    // navIcon wraps the toggle so the navigation icon can show a badge.
    navIcon = new DrawerBadgeDrawable(getContext(), drawerToggle);
    toolbar.setNavigationIcon(navIcon);
    navigationDrawer = ((NavigationDrawerFragment)getChildFragmentManager().findFragmentById(R.id.navigation_drawer));
    // The drawer fragment comes from the layout and the drawer starts closed.
    drawerLayout.closeDrawer(navigationDrawer.getView());
    promotionContainer = localView.findViewById(R.id.action_bar_promotion_container);
    // Only on first creation: after recreation the child manager restores these tagged fragments
    // itself, and adding them again would create duplicates.
    if (paramBundle == null)
    {
      new PslInitializer();
      new PslFragmentHelper();
      getChildFragmentManager().beginTransaction().add(R.id.co_branding_container, new FragmentInfoBuilder(CoBrandingFragment.class.getName()).build().createFragment(getContext()), "CO_BRANDING").add(R.id.action_bar_promotion_container, new FragmentInfoBuilder(LicensePromotionFragment.class.getName()).build().createFragment(getContext()), "LICENSE_PROMOTION").commit();
    }
    pagerAdapter = new MainPagerAdapter(this, getChildFragmentManager());
    viewPager = ((ViewPager)localView.findViewById(R.id.main_pager));
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(new PageChangeListener(this));
    tabView = new TabStripAdapter(getContext(), pagerAdapter);
    tabLayout = ((SlidingTabLayout)localView.findViewById(R.id.main_sliding_tab));
    tabLayout.setCustomTabView(tabView);
    // Tabs are built from the adapter through the custom tab view and follow viewPager's page
    // changes.
    tabLayout.setViewPager(viewPager);
    popupHelper = MainUIPopupHelper.getOrCreate(this);
    return localView;
  }
  
  public void onViewCreated(@NonNull View paramView, @Nullable Bundle paramBundle)
  {
    updateToolbarAppearance();
    AnalyticsProvider.getInstance();
    getContext();
    new CardPreferenceStore(getContext()).markFirstLaunch();
    // The page comes from the FRAGMENT_TYPE argument, defaulting to 1; getArguments must not be
    // null here.
    showFragmentType(getArguments().getInt("mobileSecuritySdk.intent.extra.FRAGMENT_TYPE", 1));
    LocalBroadcastManager.getInstance(getContext()).registerReceiver(badgeReceiver, new IntentFilter("mobileSecuritySdk.intent.action.UPDATE_BADGE_COUNT"));
  }
  
  public void onActivityCreated(@Nullable Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    drawerToggle.syncState();
  }
  
  public void onResume()
  {
    super.onResume();
    pagerAdapter.updateCards();
    AppServices.getInstance().getFeedback(getContext()).requestRating();
    updatePromotionVisibility();
    popupHelper.showPopup();
    if (shouldShowDiscovery()) {
      showDiscoveryDialog();
    }
    // The current tab's badge type is compared with the launch intent's FRAGMENT_TYPE inside
    // trackFragmentView.
    trackFragmentView(pagerAdapter.getTab(currentPage).getBadgeType());
  }
  
  public void setUserVisibleHint(boolean paramBoolean)
  {
    super.setUserVisibleHint(paramBoolean);
    // shouldShowDiscovery rejects this call while the fragment is not resumed.
    if (shouldShowDiscovery()) {
      showDiscoveryDialog();
    }
  }
  
  public void onPause()
  {
    super.onPause();
    // 8388611 is Gravity.START, the navigation drawer's edge.
    drawerLayout.closeDrawer(8388611);
    pagerAdapter.onPause();
    popupHelper.hidePopup();
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    // Matches the registration in onViewCreated.
    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(badgeReceiver);
    pagerAdapter.onDestroyView();
  }
  
  public void onConfigurationChanged(Configuration paramConfiguration)
  {
    super.onConfigurationChanged(paramConfiguration);
    drawerToggle.onConfigurationChanged(paramConfiguration);
  }
  
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    return (drawerToggle.onOptionsItemSelected(paramMenuItem)) || (super.onOptionsItemSelected(paramMenuItem));
  }
  
  @Override
  public final void hideShell()
  {
    // An open drawer is closed first; the shell is hidden only when the drawer is already closed.
    if (drawerLayout.isDrawerOpen(navigationDrawer.getView()))
    {
      drawerLayout.closeDrawer(navigationDrawer.getView());
      return;
    }
    super.hideShell();
  }
  
  public final void showFragmentType(int paramInt)
  {
    selectPage(paramInt);
    // Type 7 also marks the discovery prompt as shown.
    showMyNortonDiscovery(paramInt);
  }
  
  final void trackFragmentView(int paramInt)
  {
    String touchPoint;
    // The launch intent's TOUCH_POINT is used only when its FRAGMENT_TYPE equals paramInt;
    // otherwise, or when it is empty, "#Manual" is sent. Example: intent type 1 with "#Widget" and
    // paramInt 1 sends "#Widget"; paramInt 7 sends "#Manual".
    if (paramInt == getActivity().getIntent().getIntExtra("mobileSecuritySdk.intent.extra.FRAGMENT_TYPE", -1)) {
      touchPoint = getActivity().getIntent().getStringExtra("mobileSecuritySdk.intent.extra.TOUCH_POINT");
    } else {
      touchPoint = null;
    }
    if (TextUtils.isEmpty(touchPoint)) {
      touchPoint = "#Manual";
    }
    // Only types 1 and 7 send a state event; any other type tracks nothing.
    if (paramInt == 1)
    {
      AppServices.getInstance();
      AppServices.createAnalytics();
      new AdobeEventBuilder().addHashtag(touchPoint).trackState("dashboard");
    }
    else if (paramInt == 7)
    {
      AppServices.getInstance();
      AppServices.createAnalytics();
      new AdobeEventBuilder().addHashtag(touchPoint).trackState("my norton");
    }
  }
  
  final void updatePromotionVisibility()
  {
    int i = pagerAdapter.getTab(currentPage).getBadgeType();
    // Visibility 4 is INVISIBLE, so on tab type 7 the container keeps its space while hidden; 0
    // shows it.
    promotionContainer.setVisibility(i == 7 ? 4 : 0);
  }
  
  @VisibleForTesting
  final void updateToolbarAppearance()
  {
    collapsingToolbar.setTitle(pagerAdapter.getPageTitle(currentPage));
    int i = pagerAdapter.getTab(currentPage).getBackgroundRes();
    // An id of 0 or less means the tab has no background, so the title background is set to GONE.
    if (i > 0)
    {
      titleBackground.setBackgroundResource(i);
      titleBackground.setVisibility(View.VISIBLE);
    }
    else
    {
      titleBackground.setVisibility(View.GONE);
    }
    i = pagerAdapter.getTab(currentPage).getColorRes();
    // Colors change only when the tab supplies a positive id; otherwise the previous color stays.
    if (i > 0) {
      collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(getContext(), i));
    }
    i = pagerAdapter.getTab(currentPage).getIndicatorColorRes();
    if (i > 0) {
      collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(getContext(), i));
    }
  }
  
  /**
   * Selects, without animation, the first tab other than the current one whose badge type equals
   * paramInt; if no such tab exists, the pager is left unchanged.
   */
  void selectPage(int paramInt)
  {
    int i = 0;
    while (i < pagerAdapter.getCount())
    {
      if ((pagerAdapter.getTab(i).getBadgeType() == paramInt) && (viewPager.getCurrentItem() != i))
      {
        viewPager.setCurrentItem(i, false);
        return;
      }
      i += 1;
    }
  }
  
  private boolean shouldShowDiscovery()
  {
    // Returns true only when the fragment is visible and resumed, the start drawer is hidden,
    // feature 12 is off, hasPopupFragment is false, the FRAGMENT_TYPE argument is 1 or absent, and
    // MyNortonDiscoveryFragment agrees.
    if ((!getUserVisibleHint()) || (!isResumed())) {
      return false;
    }
    if (drawerLayout.isDrawerVisible(8388611)) {
      return false;
    }
    AppServices.getInstance();
    if (AppServices.isFeatureEnabled(getContext(), 12)) {
      return false;
    }
    AppServices.getInstance();
    if (AppServices.hasPopupFragment()) {
      return false;
    }
    if (getArguments().getInt("mobileSecuritySdk.intent.extra.FRAGMENT_TYPE", 1) != 1) {
      return false;
    }
    return MyNortonDiscoveryFragment.shouldShowDiscovery(getContext());
  }
  
  private void showDiscoveryDialog()
  {
    FragmentManager localFragmentManager = getChildFragmentManager();
    MyNortonDiscoveryFragment localMyNortonDiscoveryFragment = (MyNortonDiscoveryFragment)localFragmentManager.findFragmentByTag(MyNortonDiscoveryFragment.class.getName());
    // An existing dialog under the same tag is dismissed first, so a repeat call replaces it
    // rather than adding a second dialog.
    if (localMyNortonDiscoveryFragment != null) {
      localMyNortonDiscoveryFragment.dismiss();
    }
    new MyNortonDiscoveryFragment().show(localFragmentManager, MyNortonDiscoveryFragment.class.getName());
  }
  
  final void showMyNortonDiscovery(int paramInt)
  {
    if (paramInt == 7) {
      MyNortonDiscoveryFragment.markAsShown(getContext());
    }
  }
  
  static void toggleDrawer(MainShellFragment paramMainShellFragment)
  {
    int i = paramMainShellFragment.drawerLayout.getDrawerLockMode(8388611);
    // Lock mode 2 is LOCK_MODE_LOCKED_OPEN and 1 is LOCK_MODE_LOCKED_CLOSED: a visible drawer
    // closes unless it is locked open, and otherwise it opens unless it is locked closed.
    if ((paramMainShellFragment.drawerLayout.isDrawerVisible(8388611)) && (i != 2))
    {
      paramMainShellFragment.drawerLayout.closeDrawer(8388611);
      return;
    }
    if (i != 1) {
      paramMainShellFragment.drawerLayout.openDrawer(8388611);
    }
  }
  
  // Sums the positive badge counts of all features for the given fragment type.
  static int getBadgeCount(MainShellFragment paramMainShellFragment, int paramInt)
  {
    int i = 0;
    for (Map.Entry<String, Feature> localEntry : App.fromContext(paramMainShellFragment.getContext()).getFeatures().entrySet())
    {
      int j = localEntry.getValue().getBadgeCount(paramInt);
      // Zero and negative counts are skipped; for example, counts 2, -1 and 3 give 5.
      if (j > 0) {
        i += j;
      }
    }
    return i;
  }
  
  static int getTitleRes(int paramInt)
  {
    // Types 4 to 7 map to tab titles; any other type, 1 included, falls back to the app name.
    switch (paramInt)
    {
    case 4: 
      return R.string.title_app_security;
    case 5: 
      return R.string.title_online;
    case 6: 
      return R.string.title_device;
    case 7: 
      return R.string.title_my_norton;
    default: 
      return R.string.app_name;
    }
  }
}
