/*
 * Shows the backup feature's entry status as one icon and one line of text, plus a click listener
 * on the whole view. The presenter is created once and kept, while the controller it hands out is
 * fetched and initialized on each onCreateView, told of resume and pause, then destroyed and
 * dropped in onDestroyView. The protected show methods each set the icon, text and colour
 * together. The last-backup text joins a locale date with a schedule label chosen by the saved
 * schedule type.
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

public class BackupMainUIFragment extends FeatureFragment {

    /**
     * Kept across view recreation: it is only created while null, so it outlives onDestroyView,
     * unlike the controller.
     */
    private MainUIPresenter presenter;
    /**
     * Non-null only from onCreateView until onDestroyView, so the lifecycle forwards below rely on
     * that window.
     */
    MainUIController controller;

    private ImageView statusIcon;
    private TextView statusText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_bu_main_ui_feature_entrance, container, false);

        // initialize UI element
        statusIcon = (ImageView) view.findViewById(ViewIds.bu_main_ui_feature_icon);
        statusText = (TextView) view.findViewById(ViewIds.bu_main_ui_feature_status);

        if(presenter == null) {
            presenter = new MainUIPresenter(this);
        }

        // get controller for the main UI view
        controller = presenter.getController();
        // Runs after both views are looked up, so any status call made during initialization finds
        // statusIcon and statusText already set.
        controller.initialize();

        // set click listener for entire fragment view
        view.setOnClickListener(new MainUIClickListener(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The controller is destroyed and then released, and the next onCreateView asks the
        // presenter for a fresh one.
        controller.onDestroy();
        controller = null;
    }

    /**
     * Every status method sets icon, text and colour together, so no part of an earlier status is
     * left behind; getContext must be non-null, meaning the fragment is attached.
     */
    protected void showBackupOff() {
        statusIcon.setImageDrawable(
                ContextCompat.getDrawable(getContext(), DrawableIds.ic_backup_off));
        statusText.setText(StringIds.backup_status_tap_to_sync);
        statusText.setTextColor(
                ContextCompat.getColor(getContext(), ColorIds.blue1));
    }

    protected void showBackupFailed() {
        statusIcon.setImageDrawable(
                ContextCompat.getDrawable(getContext(), DrawableIds.ic_backup_failed));
        statusText.setText(StringIds.backup_status_server_unavailable);
        statusText.setTextColor(
                ContextCompat.getColor(getContext(), ColorIds.red2));
    }

    protected void showNeedSignIn() {
        statusIcon.setImageDrawable(
                ContextCompat.getDrawable(getContext(), DrawableIds.ic_backup_off));
        statusText.setText(StringIds.backup_status_need_sign_in);
        statusText.setTextColor(
                ContextCompat.getColor(getContext(), ColorIds.blue1));
    }

    protected void showBackupOn() {
        statusIcon.setImageDrawable(
                ContextCompat.getDrawable(getContext(), DrawableIds.ic_backup_on));
        statusText.setText(StringIds.backup_status_no_backups);
        statusText.setTextColor(
                ContextCompat.getColor(getContext(), ColorIds.green1));
    }

    protected void showLastBackupFailed() {
        statusIcon.setImageDrawable(
                ContextCompat.getDrawable(getContext(), DrawableIds.ic_backup_failed));
        statusText.setText(StringIds.backup_status_last_backup_failed);
        statusText.setTextColor(
                ContextCompat.getColor(getContext(), ColorIds.red2));
    }

    protected void showPremiumFeature() {
        statusIcon.setImageDrawable(
                ContextCompat.getDrawable(getContext(), DrawableIds.ic_backup_off));
        statusText.setText(StringIds.backup_status_premium_feature);
        statusText.setTextColor(
                ContextCompat.getColor(getContext(), ColorIds.grey8));
    }

    /**
     * The green "on" icon is paired with text built from the timestamp instead of a fixed string.
     */
    protected void showLastBackupTime(String timestamp) {
        statusIcon.setImageDrawable(
                ContextCompat.getDrawable(getContext(), DrawableIds.ic_backup_on));
        statusText.setText(formatLastBackupInfo(timestamp));
        statusText.setTextColor(
                ContextCompat.getColor(getContext(), ColorIds.green1));
    }

    protected void showPermissionRequired() {
        statusIcon.setImageDrawable(
                ContextCompat.getDrawable(getContext(), DrawableIds.ic_backup_orange));
        statusText.setText(StringIds.backup_status_permission_required);
        statusText.setTextColor(
                ContextCompat.getColor(getContext(), ColorIds.orange4));
    }

    /**
     * Builds the text from the backup time, shown in the device's locale date format, and a label
     * from the schedule array.
     */
    protected String formatLastBackupInfo(String timestamp) {
        DateFormat df =
                android.text.format.DateFormat.getDateFormat(getActivity()); // locale based date format
        BackupTimeInfo backupTimeInfo = new BackupTimeInfo(timestamp);
        long backupTime = backupTimeInfo.getTime();
        String date = df.format(new Date(backupTime));

        // Schedule prefs are read again on each call, so the label follows the current setting.
        BackupAlarmManager$ScheduleType scheduleType = presenter.createSchedulePrefs().getScheduleType();
        String[] itemList = getResources().getStringArray(ArrayIds.update_schedule_list);
        // The first array entry is the fallback: with a three-entry array, order 1 picks
        // itemList[1], while order 5 keeps itemList[0].
        String type = itemList[0];
        if (scheduleType.getOrder() < itemList.length)
            type = itemList[scheduleType.getOrder()];

        String info =
                getResources().getString(StringIds.backup_status_last_backup_info);

        // In the resource pattern, placeholder 0 receives the date and placeholder 1 the schedule
        // label.
        return MessageFormat.format(info, date, type);
    }

    /**
     * GONE also drops the fragment's layout space, unlike INVISIBLE.
     */
    protected void hideStatus() {
        setFragmentVisibility(View.GONE);
    }

    protected void showStatus() {
        setFragmentVisibility(View.VISIBLE);
    }
}
