/*
 * Binds rows of a cursor to app cards in a RecyclerView: each row's packageOrPath column is
 * resolved through the PackageManager to a label and icon, and the constructor's mode picks which
 * status icon and uppercased status text the card shows. onCreateViewHolder inflates app_card_item
 * and hands it, with this adapter, to AppCardViewHolder, which also stores the package name and
 * label for the card. Modes 3 and 4 read a badness score from the row, mode 5 a risk flag, and
 * modes 2, 6 and 7 a behavior name, while modes 1 and 8 show a fixed status.
 */
package com.lanretro.feature.appadvisor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;
import com.lanretro.symlog.SymLogger;
import com.lanretro.ui.view.CursorRecyclerAdapter;

import java.util.Locale;

/**
 * Shared adapter logic for app card panel views. The mode determines the status shown on
 * each card.
 */
final class AppCardListAdapter extends CursorRecyclerAdapter {

    /**
     * Callback for card actions, set once in the constructor and left package-visible.
     */
    AppCardActionListener listener;
    private Context context;
    /**
     * Selects the status branch in bindCursorToHolder; a value outside 1 to 8 leaves the status
     * icon and text untouched.
     */
    private int mode;

    public AppCardListAdapter(@NonNull Context context, @Nullable Cursor cursor, int mode,
                              AppCardActionListener listener) {
        super(null);
        this.context = context;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View newView = layoutInflater.inflate(LayoutRes.app_card_item, parent, false);
        return new AppCardViewHolder(this, newView);
    }

    @Override
    public void bindCursorToHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        AppCardViewHolder viewHolder = (AppCardViewHolder) holder;

        // The same value serves as the PackageManager lookup key and as the fallback title.
        String packageOrPath = cursor.getString(cursor.getColumnIndex("packageOrPath"));

        // Stored before the lookup, so the holder has the name even when the package is not
        // installed.
        viewHolder.packageName = packageOrPath;

        PackageManager pm = context.getPackageManager();

        String label = null;
        Drawable icon = null;
        try {
            // A missing package is logged rather than thrown, leaving label and icon null so the
            // card still binds.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageOrPath, 0);
            label = String.valueOf(applicationInfo.loadLabel(pm));
            icon = applicationInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.warn("AppCardListAdapter", String.format("Cannot find the package name: %s",
                    packageOrPath));
        }

        // Set application name. The label is kept on the holder for later actions, null when the
        // package manager has none.
        viewHolder.label = label;
        if (label != null) {
            viewHolder.titleView.setText(label);
        } else {
            // Fallback to packageOrPath if label is not found from package manager
            viewHolder.titleView.setText(packageOrPath);
        }

        // Set application icon. A missing icon clears the view, so a recycled view does not show
        // the previous app's icon.
        viewHolder.iconView.setImageDrawable(icon);

        // Mode 1 shows the on-device status without reading any other column of the row.
        if (mode == 1) {
            viewHolder.statusIcon.setImageResource(DrawableRes.ic_on_device);
            viewHolder.statusText.setText(
                    context.getResources().getString(StringRes.status_on_device).toUpperCase(Locale.getDefault()));
        } else if (mode == 3) {
            // Battery usage in background
            int badness = cursor.getInt(
                    cursor.getColumnIndex("batteryBackground"));

            // A score of 4 or more shows high and exactly 3 shows medium; a score of 2 matches
            // neither branch, so the status views keep whatever they already held.
            if (badness >= 4) {
                viewHolder.statusIcon.setImageResource(DrawableRes.ic_battery_high);
                viewHolder.statusText.setText(
                        context.getResources().getString(StringRes.status_high).toUpperCase(Locale.getDefault()));
            } else if (badness == 3) {
                viewHolder.statusIcon.setImageResource(DrawableRes.ic_battery_medium);
                viewHolder.statusText.setText(
                        context.getResources().getString(StringRes.status_medium).toUpperCase(Locale.getDefault()));
            }
        } else if (mode == 4) {
            // Mobile data usage in background
            int badness = cursor.getInt(
                    cursor.getColumnIndex("networkBackgroundMobile"));

            // Same thresholds as mode 3, applied to background mobile data and shown with the data
            // icons.
            if (badness >= 4) {
                viewHolder.statusIcon.setImageResource(DrawableRes.ic_data_high);
                viewHolder.statusText.setText(
                        context.getResources().getString(StringRes.status_high).toUpperCase(Locale.getDefault()));
            } else if (badness == 3) {
                viewHolder.statusIcon.setImageResource(DrawableRes.ic_data_medium);
                viewHolder.statusText.setText(
                        context.getResources().getString(StringRes.status_medium).toUpperCase(Locale.getDefault()));
            }
        }else if(mode == 5){
            // The risk flag is stored as text, not as an integer column.
            String isRisky = cursor.getString(
                 cursor.getColumnIndex("is_risky"));
            // Boolean.valueOf is true only for the text true in any letter case, so null or text
            // such as 1 or yes shows no risk.
            if(Boolean.valueOf(isRisky)) {
                viewHolder.statusIcon.setImageResource(DrawableRes.ic_risky);
                viewHolder.statusText.setText(context.getResources().getString(StringRes.status_risky).toUpperCase(Locale.getDefault()));
            }else{
                viewHolder.statusIcon.setImageResource(DrawableRes.ic_no_risk);
                viewHolder.statusText.setText(context.getResources().getString(StringRes.status_no_risk).toUpperCase(Locale.getDefault()));
            }
        }else if(mode == 6){
            // valueOf throws if the stored name is not a PartnerService$GreywareBehavior$Behavior constant.
            PartnerService$GreywareBehavior$Behavior desc = PartnerService$GreywareBehavior$Behavior.valueOf(cursor.getString(cursor.getColumnIndex("descId")));

            // Icon and title are both looked up from the same behavior value, so they describe the
            // same behavior.
            viewHolder.statusIcon.setImageResource(BehaviorUtils.getBehaviorIconRes(desc));
            viewHolder.statusText.setText(BehaviorUtils.getBehaviorTitle(context, desc).toUpperCase(Locale.getDefault()));
        }else if(mode == 2){
            // Modes 2 and 7 repeat the mode 6 binding, reading the same descId column.
            PartnerService$GreywareBehavior$Behavior desc = PartnerService$GreywareBehavior$Behavior.valueOf(cursor.getString(cursor.getColumnIndex("descId")));

            viewHolder.statusIcon.setImageResource(BehaviorUtils.getBehaviorIconRes(desc));
            viewHolder.statusText.setText(BehaviorUtils.getBehaviorTitle(context, desc).toUpperCase(Locale.getDefault()));

        }else if(mode == 7){
            PartnerService$GreywareBehavior$Behavior desc = PartnerService$GreywareBehavior$Behavior.valueOf(cursor.getString(cursor.getColumnIndex("descId")));

            viewHolder.statusIcon.setImageResource(BehaviorUtils.getBehaviorIconRes(desc));
            viewHolder.statusText.setText(BehaviorUtils.getBehaviorTitle(context, desc).toUpperCase(Locale.getDefault()));

        }
        else if(mode == 8){
            // Mode 8 shows no risk without reading the row.
            viewHolder.statusIcon.setImageResource(DrawableRes.ic_no_risk);
            viewHolder.statusText.setText(context.getResources().getString(StringRes.status_no_risk).toUpperCase(Locale.getDefault()));

        }


    }
}
