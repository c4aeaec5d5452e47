/*
 * Shows the backup entry row as a status icon and status text, and passes lifecycle events to a
 * presenter created by BackupFactory. The presenter is created and initialized in onCreateView,
 * paused and resumed with the fragment, and destroyed together with the view. Each show method
 * sets icon, text and text color together for one status, so the three never mix across statuses.
 */
package com.lanretro.feature.backup;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

public class BackupEntryFragment
  extends FeatureFragment
{
  private ImageView statusIcon;
  private TextView statusText;
  BackupEntryPresenter presenter;
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(LayoutRes.backup_entry, container, false);
    this.statusIcon = ((ImageView)view.findViewById(IdRes.entry_status_icon));
    this.statusText = ((TextView)view.findViewById(IdRes.entry_status_text));
    // The return value is not used; createEntryPresenter is called statically on the next line.
    BackupFactory.getInstance();
    // The presenter must exist before onPause and onResume run, because they call it without a
    // null check.
    this.presenter = BackupFactory.createEntryPresenter(this);
    this.presenter.init();
    view.setOnClickListener(new EntryClickListener(this));
    return view;
  }
  
  public void onDestroyView()
  {
    super.onDestroyView();
    this.presenter.destroy();
    // Cleared so the destroyed presenter is not reused; the next onCreateView creates a new one.
    this.presenter = null;
  }
  
  public void onPause()
  {
    super.onPause();
    this.presenter.pause();
  }
  
  public void onResume()
  {
    super.onResume();
    this.presenter.resume();
  }
  
  protected final void showDisabled()
  {
    this.statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), DashboardCard.ic_status_neutral));
    this.statusText.setText(StringRes.entry_status_disabled);
    this.statusText.setTextColor(ContextCompat.getColor(getContext(), ColorRes.status_disabled));
  }
  
  /**
   * Uses the warning icon and warning color, so a failure is not shown like a successful last backup.
   */
  protected final void showFailed()
  {
    this.statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), DashboardCard.ic_status_warning));
    this.statusText.setText(StringRes.entry_status_failed);
    this.statusText.setTextColor(ContextCompat.getColor(getContext(), ColorRes.status_warning));
  }
  
  protected final void showIdle()
  {
    this.statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), DashboardCard.ic_status_neutral));
    this.statusText.setText(StringRes.entry_status_idle);
    this.statusText.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_default));
  }
  
  protected final void showInProgress()
  {
    this.statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), DashboardCard.ic_status_active));
    this.statusText.setText(StringRes.entry_status_in_progress);
    this.statusText.setTextColor(ContextCompat.getColor(getContext(), ColorRes.status_active));
  }
  
  protected final void showLastBackup(String backupFileName)
  {
    this.statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), DashboardCard.ic_status_ok));
    DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getActivity());
    // The backup time is parsed out of the file name, so the name must carry a timestamp that
    // BackupFileParser can read.
    long time = new BackupFileParser(backupFileName).getTimestamp();
    String backupDate = dateFormat.format(new Date(time));
    BackupFactory.getInstance();
    BackupAlarmManager$ScheduleType scheduleType = BackupFactory.createSchedulePrefs(getContext()).getScheduleType();
    String[] scheduleNames = getResources().getStringArray(ArrayRes.backup_schedule_names);
    // The schedule's order selects its name from the string array; an order past the end falls
    // back to the first entry, e.g. order 5 with 4 names shows names[0].
    String scheduleName = scheduleNames[0];
    int order = scheduleType.getOrder();
    if (order < scheduleNames.length) {
      scheduleName = scheduleNames[order];
    }
    // The format string receives the date as argument 0 and the schedule name as argument 1.
    this.statusText.setText(MessageFormat.format(getResources().getString(StringRes.entry_status_last_backup), new Object[] { backupDate, scheduleName }));
    this.statusText.setTextColor(ContextCompat.getColor(getContext(), ColorRes.status_ok));
  }
  
  protected final void showPaused()
  {
    this.statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), DashboardCard.ic_status_neutral));
    this.statusText.setText(StringRes.entry_status_paused);
    this.statusText.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_default));
  }
  
  protected final void showSucceeded()
  {
    this.statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), DashboardCard.ic_status_active));
    this.statusText.setText(StringRes.entry_status_succeeded);
    this.statusText.setTextColor(ContextCompat.getColor(getContext(), ColorRes.status_active));
  }
  
  protected final void showWarning()
  {
    this.statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), DashboardCard.ic_status_warning));
    this.statusText.setText(StringRes.entry_status_warning);
    this.statusText.setTextColor(ContextCompat.getColor(getContext(), ColorRes.status_warning));
  }
}
