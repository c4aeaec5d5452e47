/*
 * Hosts the home dashboard: a top card fragment and a column of report-card child fragments inside
 * a scroll view that can be swiped to start a scan. onCreateView detaches any report cards
 * restored from saved state and clears their tags, so onResume rebuilds both areas through
 * refreshTopFragment and refreshReportCards. childTags is the shared record of which report-card
 * tags are currently placed; it is saved in onSaveInstanceState and read back on recreation. While
 * the fragment is resumed, a receiver for two dashboard update actions is registered, and
 * scheduleRefresh merges refresh requests on the main-thread handler behind a one-second delay.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArraySet;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.feature.threatscanner.ThreatConstants;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.ui.view.SwipeActionLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class DashboardFragment
  extends Fragment
{
  LinearLayout pageContainer;
  LinearLayout topContainer;
  /**
   * Tags of the report-card fragments added or re-attached by the last refreshReportCards call;
   * each tag is a FragmentInfo class name.
   */
  private ArrayList<String> childTags;
  SwipeActionLayout frameContainer;
  Handler handler;
  private NestedScrollView scrollView;
  /**
   * Zero means the width is not yet known; refreshTopFragment skips card offset updates until it
   * is positive.
   */
  int pageWidth = 0;
  /**
   * A single Runnable instance, so that scheduleRefresh can cancel a pending post before posting
   * it again.
   */
  final Runnable updateRunnable = new DashboardRefreshTask(this);
  private BroadcastReceiver updateReceiver = new DashboardUpdateReceiver(this);
  
  public DashboardFragment() {}
  
  // The flag is not passed on: existing report cards are always detached.
  static void reloadReportCards(DashboardFragment paramDashboardFragment, boolean paramBoolean)
  {
    paramDashboardFragment.refreshReportCards(true);
  }
  
  static boolean isScanInProgress(DashboardFragment paramDashboardFragment)
  {
    return isScanning();
  }
  
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // Main-looper handler; scheduleRefresh posts updateRunnable here.
    handler = new Handler(getActivity().getMainLooper());
    // childTags comes back from the saved bundle when the fragment is recreated; otherwise it
    // starts empty.
    if (paramBundle != null) {
      childTags = paramBundle.getStringArrayList("DashboardChildTags");
    }
    if (childTags == null) {
      childTags = new ArrayList();
    }
    // Fragments that the child manager restored under the saved tags are detached and the tag list
    // is emptied, so the first refreshReportCards call rebuilds the set from the enabled features.
    FragmentTransaction localFragmentTransaction = getChildFragmentManager().beginTransaction();
    Iterator localIterator = childTags.iterator();
    String tag;
    Fragment localFragment;
    while (localIterator.hasNext())
    {
      tag = (String)localIterator.next();
      localFragment = getChildFragmentManager().findFragmentByTag(tag);
      if (localFragment != null) {
        localFragmentTransaction.detach(localFragment);
      }
    }
    localFragmentTransaction.commit();
    // executePendingTransactions applies the detaches now, before the view is inflated and
    // onResume re-attaches or adds cards.
    getChildFragmentManager().executePendingTransactions();
    childTags.clear();
    View localView = paramLayoutInflater.inflate(R.layout.fragment_dashboard, paramViewGroup, false);
    pageContainer = ((LinearLayout)localView.findViewById(R.id.dashboard_page_container));
    topContainer = ((LinearLayout)localView.findViewById(R.id.dashboard_top));
    frameContainer = ((SwipeActionLayout)localView.findViewById(R.id.dashboard_frame_container));
    frameContainer.setCallabck(new PullToScanListener(this));
    scrollView = ((NestedScrollView)localView.findViewById(R.id.dashboard_scrollview_container));
    scrollView.setOnScrollChangeListener(new DashboardScrollListener(this));
    // Sets the initial swipe state from the starting scroll position and scan state, before any
    // scroll event arrives.
    updateSwipeEnabled();
    localView.getViewTreeObserver().addOnGlobalLayoutListener(new DashboardLayoutListener(this, localView));
    return localView;
  }
  
  public void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    paramBundle.putStringArrayList("DashboardChildTags", childTags);
  }
  
  public void onResume()
  {
    super.onResume();
    refreshTopFragment();
    // With false nothing is detached; because onCreateView already emptied childTags, cards are
    // re-attached by tag or newly added.
    refreshReportCards(false);
    // Registered here and unregistered in onPause, so update broadcasts are handled only while the
    // fragment is resumed.
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction("mobileSecuritySdk.intent.action.UPDATE_DASHBOARD_TOP_FRAGMENT");
    localIntentFilter.addAction("mobileSecuritySdk.intent.action.UPDATE_DASHBOARD_REPORT_CARD");
    AppServices.getInstance();
    AppServices.createUtil(getContext()).registerReceiver(updateReceiver, localIntentFilter);
  }
  
  public void onPause()
  {
    super.onPause();
    AppServices.getInstance();
    AppServices.createUtil(getContext()).unregisterReceiver(updateReceiver);
  }
  
  final void refreshTopFragment()
  {
    // Candidate list for the top slot; only its first entry is ever shown.
    Object localObject = new ArrayList();
    Context localContext = getContext();
    if (localContext != null)
    {
      List localList = DashboardCardsFragment.buildCardList(localContext);
      if (!localList.isEmpty())
      {
        // Card offsets are only adjusted once the page width is known, so a width of zero leaves
        // the offsets unchanged.
        if (pageWidth > 0) {
          DashboardCardsFragment.updateCardOffsets(localContext, localList.size(), pageWidth);
        }
        ((List)localObject).add(new FragmentInfoBuilder(DashboardCardsFragment.class.getName()).setOrder(30).build());
      }
    }
    AppServices.getInstance();
    AppServices.isFeatureEnabledFor(getContext(), 1, (List)localObject);
    // An existing top fragment is removed when the list is empty, kept when its class matches the
    // first entry, and replaced otherwise; with no existing fragment, an empty list does nothing
    // and a non-empty one adds the first entry.
    Fragment localFragment = getChildFragmentManager().findFragmentByTag("Dashboard_Top");
    if (localFragment != null)
    {
      if (((List)localObject).isEmpty())
      {
        getChildFragmentManager().beginTransaction().remove(localFragment).commitAllowingStateLoss();
        return;
      }
      if (localFragment.getClass().getName().equals(((FragmentInfo)((List)localObject).get(0)).getClassName())) {
        return;
      }
    }
    else if (((List)localObject).isEmpty())
    {
      return;
    }
    FragmentTransaction localFragmentTransaction = getChildFragmentManager().beginTransaction();
    // DashboardHeightRunnable runs once this replace commits.
    localFragmentTransaction.runOnCommit(new DashboardHeightRunnable(this));
    // commitAllowingStateLoss does not throw if the fragment's state was already saved; the change
    // may then be lost on restore.
    localFragmentTransaction.replace(R.id.dashboard_top, ((FragmentInfo)((List)localObject).get(0)).createFragment(getContext()), "Dashboard_Top").commitAllowingStateLoss();
  }
  
  /**
   * Builds one transaction that makes the report-card area match the type-3 feature list, in list
   * order. With true, each fragment under the current childTags is detached and put in a candidate
   * set. Each FragmentInfo then re-attaches the fragment under its class-name tag, dropping it
   * from the set, or adds a new one. Whatever is left in the set is removed. Example: tags {A,B}
   * and list {B,C} give A removed, B re-attached, C added, and childTags [B,C].
   */
  final void refreshReportCards(boolean paramBoolean)
  {
    FragmentTransaction localFragmentTransaction = getChildFragmentManager().beginTransaction();
    Object localObject1 = new ArraySet();
    Object localObject2;
    Fragment localFragment;
    if (paramBoolean)
    {
      localObject2 = childTags.iterator();
      while (((Iterator)localObject2).hasNext())
      {
        localFragment = getChildFragmentManager().findFragmentByTag((String)((Iterator)localObject2).next());
        if (localFragment != null)
        {
          localFragmentTransaction.detach(localFragment);
          ((Set)localObject1).add(localFragment);
        }
      }
    }
    // childTags is rebuilt from the list below; with false, fragments under the old tags are
    // neither detached nor removed.
    childTags.clear();
    localObject2 = new LinkedList();
    AppServices.getInstance();
    AppServices.isFeatureEnabledFor(getContext(), 3, (List)localObject2);
    localObject2 = ((List)localObject2).iterator();
    FragmentInfo localFragmentInfo;
    while (((Iterator)localObject2).hasNext())
    {
      localFragmentInfo = (FragmentInfo)((Iterator)localObject2).next();
      localFragment = getChildFragmentManager().findFragmentByTag(localFragmentInfo.getClassName());
      if (localFragment != null)
      {
        new StringBuilder("Re-attach fragment: ").append(localFragment);
        localFragmentTransaction.attach(localFragment);
        ((Set)localObject1).remove(localFragment);
      }
      else
      {
        Fragment localNewFragment = localFragmentInfo.createFragment(getContext());
        new StringBuilder("Add fragment: ").append(localNewFragment);
        localFragmentTransaction.add(R.id.dashboard_reportcard, localNewFragment, localFragmentInfo.getClassName());
      }
      childTags.add(localFragmentInfo.getClassName());
    }
    // Fragments still in the set were detached and not re-enabled, so they are removed.
    localObject1 = ((Set)localObject1).iterator();
    while (((Iterator)localObject1).hasNext())
    {
      localObject2 = (Fragment)((Iterator)localObject1).next();
      localFragmentTransaction.remove((Fragment)localObject2);
    }
    localFragmentTransaction.commitAllowingStateLoss();
  }
  
  /**
   * True while the scanner is SCANNING or STOPPING_SCAN; any other state counts as idle.
   */
  static boolean isScanning()
  {
    return (ThreatScanner.getInstance().getScanState().equals(ThreatConstants.ThreatScannerState.SCANNING)) || (ThreatScanner.getInstance().getScanState().equals(ThreatConstants.ThreatScannerState.STOPPING_SCAN));
  }
  
  /**
   * Swiping is only enabled at the top of the scroll view, while no scan is in progress, and when
   * isLicenseActive returns true.
   */
  final void updateSwipeEnabled()
  {
    SwipeActionLayout localSwipeActionLayout = frameContainer;
    boolean bool;
    // Reads scrollView, so this needs onCreateView to have assigned it. Example: scrollY 0 with
    // the scanner idle gives isLicenseActive(); any scroll offset gives false.
    if ((scrollView.getScrollY() == 0) && (!isScanning()))
    {
      AppServices.getInstance();
      bool = AppServices.isLicenseActive();
    }
    else
    {
      bool = false;
    }
    localSwipeActionLayout.setEnabled(bool);
  }
  
  // Restarts the one-second delay before the dashboard refresh runs.
  static void scheduleRefresh(DashboardFragment paramDashboardFragment)
  {
    // Removing the pending post first means a burst of calls runs the refresh once, one second
    // after the last call.
    paramDashboardFragment.handler.removeCallbacks(paramDashboardFragment.updateRunnable);
    paramDashboardFragment.handler.postDelayed(paramDashboardFragment.updateRunnable, 1000L);
  }
}
