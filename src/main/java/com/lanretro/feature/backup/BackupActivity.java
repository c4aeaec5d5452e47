/*
 * Runs the contacts backup screen as a view that a presenter drives. onCreate wires the schedule
 * spinner, backup button and device list, then creates and initializes the presenter. The
 * presenter updates the screen through the protected setters and the progress, dialog and
 * animation methods. Lifecycle callbacks and permission results are forwarded to the presenter, so
 * presenter must be set by the end of onCreate. Widgets are looked up by id on each call. Only the
 * floating button is held in a field, and onDestroy clears it.
 */
package com.lanretro.feature.backup;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanretro.util.SpinnerTintHelper;
import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.mobilesecurity.analytics.Analytics;
import com.lanretro.mobilesecurity.analytics.Analytics.TrackerName;

import java.text.DateFormat;
import java.util.Date;

public class BackupActivity extends FeatureActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Set in setupBackupButton during onCreate and set to null in onDestroy. The enable and
     * animation methods use it without a check, so they must run between those two points.
     */
    BackupFloatingButton floatingButton;

    protected BackupPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.backup_activity);

        // The views get their adapters and listeners before the presenter exists, so all of them
        // are in place by the time initialize runs.
        setupScheduleSpinner();
        setupBackupButton();
        setupDeviceList();

        presenter = createPresenter();
        presenter.initialize();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        // The request code, permissions and results pass through unchanged; the presenter
        // interprets them.
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Factory hook: a subclass can override it to supply a different presenter, and onCreate uses
     * whatever it returns.
     */
    protected BackupPresenter createPresenter(){
        return new BackupPresenter(this);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        Analytics.getInstance().sendScreenView(
                TrackerName.APP_TRACKER,"Contacts Backup");

        Intent intent = getIntent();
        // Only an intent carrying exactly this action string calls handleOpenMainUi. The
        // activity's intent is not replaced here, so the same intent is checked again on later
        // resumes.
        if (intent != null &&
                "backup.intent.acton.OPEN_MAINUI".equals(intent.getAction())) {
            presenter.handleOpenMainUi(this);
        }

        // Runs on every resume, after the intent check.
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        floatingButton = null;

        // Clean up the Handler from adapter
        Spinner deviceListSpinner = (Spinner) findViewById(ViewIds.bu_device_list_spinner);
        // The cast expects the spinner to still hold the DeviceListAdapter set in setupDeviceList.
        // A null token makes removeCallbacksAndMessages drop every pending callback and message on
        // that handler, so nothing queued runs after the screen is gone.
        DeviceListAdapter deviceListAdapter = (DeviceListAdapter) deviceListSpinner.getAdapter();
        Handler handler = deviceListAdapter.handler;
        handler.removeCallbacksAndMessages(null);

        presenter.onDestroy();
    }

    protected void setBackupContactsCountText(String countText) {
        TextView countTextView = (TextView) findViewById(ViewIds.bu_backup_contacts_count);
        countTextView.setText(countText);
    }

    protected void setDeviceContactsCountText(String countText) {
        TextView deviceContactCountTextView =
                (TextView) findViewById(ViewIds.bu_contacts_on_device_count);
        deviceContactCountTextView.setText(countText);
    }

    protected void setBackupButtonEnabled(boolean enabled) {
        floatingButton.setEnabled(enabled);
    }

    protected void swapDeviceListCursor(Cursor cursor) {
        Spinner deviceListSpinner = (Spinner) findViewById(ViewIds.bu_device_list_spinner);
        CursorAdapter deviceListAdapter = (CursorAdapter) deviceListSpinner.getAdapter();
        deviceListAdapter.swapCursor(cursor);
    }

    protected void setBackupListCursor(Cursor cursor) {
        BackupFileListView backupListView =
                (BackupFileListView) findViewById(ViewIds.bu_contact_backup_list);
        backupListView.setCursor(cursor);
    }

    /**
     * A null or empty timestamp shows the no-backup text and a count of 0. Otherwise
     * BackupTimeInfo parses the timestamp into epoch milliseconds and a contacts count. This
     * writes the same count view as setBackupContactsCountText, so whichever runs last decides
     * what is shown.
     */
    protected void setLastBackupTime(@Nullable String timestamp) {
        TextView lastBackupTimeView = (TextView) findViewById(ViewIds.bu_last_backup_time);
        TextView contactBackupView = (TextView) findViewById(ViewIds.bu_backup_contacts_count);
        if (TextUtils.isEmpty(timestamp)) {
            lastBackupTimeView.setText(getString(StringIds.last_backup_none));
            contactBackupView.setText("0");
        } else {
            BackupTimeInfo backupTimeInfo = new BackupTimeInfo(timestamp);
            long backupTime = backupTimeInfo.getTime();
            int contactsCount = backupTimeInfo.getContactsCount();

            Date backupDate = new Date(backupTime);
            DateFormat df =
                    android.text.format.DateFormat.getDateFormat(this); // locale based date format
            DateFormat tf =
                    android.text.format.DateFormat.getTimeFormat(this); // locale based time format
            // The date goes on the first line and the time on the second, each in the device's
            // locale format.
            String updateTime = df.format(backupDate) + "\n" + tf.format(backupDate);
            lastBackupTimeView.setText(updateTime);
            contactBackupView.setText(Integer.toString(contactsCount));
        }
    }

    /**
     * Tints the spinner background white, then fills the spinner from the update_schedule_list
     * string array. User choices go to ScheduleSelectedListener.
     */
    protected void setupScheduleSpinner() {

        // setup icon color
        Spinner spinner = (Spinner) findViewById(ViewIds.bu_schedule_frequency_spinner);

        // Any exception while loading or tinting the drawable is swallowed. The spinner then keeps
        // its default background, and the item list below is still set up.
        try{
            Drawable d = ResourcesCompat.getDrawable(
                    this.getResources(), DrawableIds.abc_spinner_mtrl_am_alpha, null);
            //Wrap the drawable so that the tint can work on pre-lollipop devices
            Drawable wrapped = DrawableCompat.wrap(d);
            if(d != null){
                // mutate gives the drawable its own state, so tinting it does not change other
                // users of the same resource.
                d.mutate();
            }
            DrawableCompat.setTint(wrapped, Color.WHITE);
            SpinnerTintHelper.setBackground(spinner, wrapped);
        }catch (Exception ignored){

        }

        // setup item list
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(
                        this,
                        ArrayIds.update_schedule_list,
                        LayoutIds.backup_spinner_item);
        adapter.setDropDownViewResource(LayoutIds.backup_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new ScheduleSelectedListener(this));
    }

    protected void setupBackupButton() {
        floatingButton = (BackupFloatingButton) findViewById(ViewIds.bu_backup_button);
        floatingButton.setOnClickListener(new BackupClickListener(this));
    }

    /**
     * Type 1 shows the backing-up label and type 2 the restoring label. Any other type returns
     * before visibility or progress change. Example: updateProgress(2, 40) shows the restoring
     * text, makes both views visible and sets the bar to 40.
     */
    protected void updateProgress(int type, int progress) {
        TextView statusView = (TextView) findViewById(ViewIds.bu_backup_progress_bar_text);
        ProgressBar progressBar = (ProgressBar) findViewById(ViewIds.bu_backup_progress_bar);

        switch(type) {
            case 1:
                statusView.setText(StringIds.backup_progress_contacts_backing_up);
                break;
            case 2:
                statusView.setText(StringIds.backup_progress_contacts_restoring);
                break;
            default:
                return;
        }

        statusView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    protected void hideProgress() {
        TextView statusView = (TextView) findViewById(ViewIds.bu_backup_progress_bar_text);
        ProgressBar progressBar = (ProgressBar) findViewById(ViewIds.bu_backup_progress_bar);

        // INVISIBLE rather than GONE keeps the views' space in the layout, so surrounding views do
        // not shift.
        statusView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
    }

    protected void showProgressDialog() {
        // The tag check stops repeated calls from stacking a second dialog. dismissProgressDialog
        // finds the dialog by the same tag.
        if (getSupportFragmentManager().findFragmentByTag(
                "progress_dialog_tag") == null) {
            ProgressDialogFragment progressBar =
                    ProgressDialogFragment.newInstance(getString(StringIds.backup_connect_to_server));
            progressBar.show(getSupportFragmentManager(), "progress_dialog_tag");
        }
    }

    protected void dismissProgressDialog() {
        Fragment fragment =
                getSupportFragmentManager().findFragmentByTag("progress_dialog_tag");
        // Does nothing when no fragment has the tag. The cast expects the tagged fragment to be
        // the one showProgressDialog added.
        if (fragment != null) {
            ((ProgressDialogFragment) fragment).dismiss();
        }
    }

    protected void showSnackbar(int errorCode) {
        // errorCode is passed to Snackbar.make as a string resource id, not as a literal number.
        Snackbar.make(findViewById(ViewIds.bu_backup_coordinatorlayout),
                errorCode, Snackbar.LENGTH_LONG)
                .show();
    }

    protected void showErrorDialog(int errorCode, Bundle args) {
        ErrorDialogFragment errorFragment = ErrorDialogFragment.newInstance(errorCode, args);
        // A null result from newInstance means no dialog is shown.
        if (errorFragment != null) {
            errorFragment.show(getSupportFragmentManager(), "error_dialog_tag");
        }
    }

    protected void disableDeviceList() {
        RelativeLayout deviceListContainer =
                (RelativeLayout) findViewById(ViewIds.bu_device_list_container);
        // Disables the container and each direct child. Deeper descendants are not touched, and
        // the isEnabled check makes repeated calls do nothing.
        if (deviceListContainer.isEnabled()) {
            deviceListContainer.setEnabled(false);
            for (int i = 0; i < deviceListContainer.getChildCount(); i++) {
                View child = deviceListContainer.getChildAt(i);
                child.setEnabled(false);
            }
        }
    }

    protected void enableDeviceList() {
        RelativeLayout deviceListContainer =
                (RelativeLayout) findViewById(ViewIds.bu_device_list_container);
        // Acts only while the container is disabled, so repeated calls, or calls while it is
        // already enabled, leave child states alone.
        if (!deviceListContainer.isEnabled()) {
            deviceListContainer.setEnabled(true);
            for (int i = 0; i < deviceListContainer.getChildCount(); i++) {
                View child = deviceListContainer.getChildAt(i);
                child.setEnabled(true);
            }
        }
    }

    protected void setupDeviceList() {
        Spinner deviceListSpinner =
                (Spinner) findViewById(ViewIds.bu_device_list_spinner);

        // The spinner and the listener share the same adapter instance, and onDestroy later
        // reaches this adapter's handler through the spinner.
        DeviceListAdapter adapter = new DeviceListAdapter(this);
        deviceListSpinner.setAdapter(adapter);
        deviceListSpinner.setOnItemSelectedListener(new DeviceSelectedListener(this, adapter));

        BackupFileListView backupListView =
                (BackupFileListView) findViewById(ViewIds.bu_contact_backup_list);
        backupListView.setBackupFileListListener(new BackupFileListListener(this));

        // The backup list shows the bu_empty view when it has no rows.
        backupListView.setEmptyView(findViewById(ViewIds.bu_empty));
    }

    protected void startBackupAnimation() {
        floatingButton.startAnimation();
    }

    protected void stopBackupAnimation() {
        floatingButton.stopAnimation();
    }

    protected void resetBackupAnimation() {
        floatingButton.resetAnimation();
    }

    protected void setScheduleSelection(int position) {
        Spinner scheduleSpinner = (Spinner) findViewById(ViewIds.bu_schedule_frequency_spinner);
        // When the position changes, the spinner reports it to ScheduleSelectedListener just as it
        // would a user pick.
        scheduleSpinner.setSelection(position);
    }

    protected void setNextBackupTime(long schedule) {
        TextView nextBackupTimeView = (TextView) findViewById(ViewIds.bu_next_backup_time);

        // schedule is epoch milliseconds. Zero or a negative value shows the unknown text. Only
        // the date is shown, without the time that setLastBackupTime adds.
        if(schedule > 0) {
            Date scheduledDate = new Date(schedule);
            DateFormat df =
                    android.text.format.DateFormat.getDateFormat(this); // locale based date format
            nextBackupTimeView.setText(df.format(scheduledDate));
        } else {
            nextBackupTimeView.setText(getString(StringIds.next_backup_unknown));
        }
    }

    protected void setDeviceSelection(int position) {
        Spinner deviceListView = (Spinner) findViewById(ViewIds.bu_device_list_spinner);
        // Like setScheduleSelection, a change of position reaches the spinner's
        // DeviceSelectedListener.
        deviceListView.setSelection(position);
    }
}
