/*
 * Shows the backup help card, whose header toggles the description open and closed, and keeps the
 * card matched to the feature's license status. While the fragment is resumed, a local broadcast
 * receiver listens for feature configuration changes. On each resume, refreshState sets the card's
 * visibility and enabled state from the status.
 */
package com.lanretro.feature.backup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;

public class BackupHelpUIFragment
  extends FeatureFragment
  implements View.OnClickListener
{
  CheckedTextView titleView;
  TextView descriptionView;
  BroadcastReceiver configReceiver;
  private LinearLayout container;
  
  private int getFeatureState()
  {
    BackupFactory.getInstance();
    return BackupFactory.getLicenseStatus(getContext()).getStatus();
  }
  
  public void onClick(View view)
  {
    boolean bool;
    // bool is true when the description is currently shown and is about to be collapsed.
    if (this.descriptionView.getVisibility() != View.GONE) {
      bool = true;
    } else {
      bool = false;
    }
    int i;
    // Visibility, text color, check mark and card background are all chosen from the same flag, so
    // they always agree with one another.
    if (bool) {
      i = View.GONE;
    } else {
      i = View.VISIBLE;
    }
    this.descriptionView.setVisibility(i);
    Context context;
    if (bool)
    {
      context = getContext();
      i = ColorRes.help_title_collapsed;
    }
    else
    {
      context = getContext();
      i = ColorRes.text_default;
    }
    this.titleView.setTextColor(ContextCompat.getColor(context, i));
    if (bool) {
      i = DashboardCard.ic_help_collapsed;
    } else {
      i = DashboardCard.ic_help_expanded;
    }
    this.titleView.setCheckMarkDrawable(i);
    if (bool) {
      i = DashboardCard.bg_help_collapsed;
    } else {
      i = DashboardCard.bg_help_expanded;
    }
    this.container.setBackgroundResource(i);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(LayoutRes.backup_help, container, false);
    ((LinearLayout)view.findViewById(IdRes.help_header)).setOnClickListener(this);
    this.container = ((LinearLayout)view);
    this.titleView = ((CheckedTextView)view.findViewById(IdRes.help_title));
    this.descriptionView = ((TextView)view.findViewById(IdRes.help_description));
    String appName = getString(StringRes.app_name);
    // The app name is filled into the description's format string.
    this.descriptionView.setText(getString(StringRes.help_description, new Object[] { appName }));
    return view;
  }
  
  public void onPause()
  {
    super.onPause();
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.configReceiver);
    // A null field marks that no receiver is registered; onResume always creates a new one.
    this.configReceiver = null;
  }
  
  public void onResume()
  {
    super.onResume();
    this.configReceiver = new ConfigChangeReceiver(this);
    // Registered on every resume and removed on every pause, so one receiver is active only while
    // the fragment is in the foreground.
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.configReceiver, new IntentFilter("psl.intent.action.FEATURE_CONFIG_CHANGED"));
    refreshState();
  }
  
  protected final void refreshState()
  {
    int state = getFeatureState();
    // Status 1 shows the card but disables it, 0 shows it enabled and 2 hides it; any other value
    // leaves the card as it was.
    if (state == 1)
    {
      this.container.setVisibility(View.VISIBLE);
      this.container.setEnabled(false);
      return;
    }
    if (state == 0)
    {
      this.container.setVisibility(View.VISIBLE);
      this.container.setEnabled(true);
      return;
    }
    if (state == 2) {
      this.container.setVisibility(View.GONE);
    }
  }
}
