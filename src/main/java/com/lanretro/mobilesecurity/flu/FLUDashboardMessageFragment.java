/*
 * Decides whether to show a dashboard warning and, if so, builds a fragment whose arguments carry
 * the body text, button text and a whole-day countdown. createIfDue reads the engine's deprecation
 * state and config, and onCreateView turns those arguments into a plural day phrase and the
 * formatted message. launchProgressDialog opens the update progress activity with the configured
 * action URL.
 */
package com.lanretro.mobilesecurity.flu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.forcedlayoutupdate.ForcedLayoutUpdateEngine;
import com.lanretro.forcedlayoutupdate.JsonConfig;
import com.lanretro.mobilesecurity.liveupdate.LiveUpdateProgressDialog;
import com.lanretro.symlog.Logger;

public class FLUDashboardMessageFragment extends Fragment {

    /**
     * If FLU message is due to show, create FLU Dashboard message fragment.
     * If FLU message is not due to show, this method should return null.
     *
     * @return instance of this fragment.
     */
    public static Fragment createIfDue() {
        Fragment dashboardMessageFragment = null;
        if (ForcedLayoutUpdateEngine.getInstance().isDeprecated()) {
            long deadLineInTimestamp = ForcedLayoutUpdateEngine.getInstance().accumulateElapsed();
            // The value from accumulateElapsed is used directly as milliseconds remaining, so zero
            // or negative means no message.
            long remainingTimeInMillis = deadLineInTimestamp;

            //If deadline is really available
            if (remainingTimeInMillis > 0) {
                // Round the remaining time up to whole days
                int remainingDay = Long.valueOf(
                        (remainingTimeInMillis + 86400000L - 1) / 86400000L)
                        .intValue();

                // If deadline is in one month, FLU message should be shown
                if (remainingDay <= 30) {
                    JsonConfig config = ForcedLayoutUpdateEngine.getInstance().getNode();
                    String bodyTxt = FluConfigReader.getString(config, "warning_main_body");
                    String buttonTxt = FluConfigReader.getString(config, "warning_main_button");

                    // If either text is missing, no fragment is created at all, rather than one
                    // with half its message filled in.
                    if (TextUtils.isEmpty(bodyTxt) || TextUtils.isEmpty(buttonTxt)) {
                        Logger.warn("FLUDashboardFragment", "Flu Message's body or button text was empty. body:" + bodyTxt
                                + ", button:" + buttonTxt);
                    } else {
                        // These keys must match the ones read back in onCreateView.
                        Bundle args = new Bundle();
                        args.putString("com.lanretro.mobilesecuritu.flu.FLUDashboardMessageFragment.extra.TITLE_TEXT",
                                bodyTxt);
                        args.putString("com.lanretro.mobilesecuritu.flu.FLUDashboardMessageFragment.extra.BUTTON_TEXT",
                                buttonTxt);
                        args.putInt("com.lanretro.mobilesecuritu.flu.FLUDashboardMessageFragment.extra.REMAINING_DAY",
                                remainingDay);
                        dashboardMessageFragment = new FLUDashboardMessageFragment();
                        dashboardMessageFragment.setArguments(args);
                    }
                }
            }
        }

        return dashboardMessageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_flu_dashboard, container, false);

        TextView textView = (TextView) rootView.findViewById(R.id.flu_dashboard_textview);
        Button button = (Button) rootView.findViewById(R.id.flu_dashboard_button);

        // Expects the arguments set by createIfDue, since a fragment built any other way has
        // nothing to read.
        int remainingDay = getArguments()
                .getInt("com.lanretro.mobilesecuritu.flu.FLUDashboardMessageFragment.extra.REMAINING_DAY");
        // remainingDay both selects the plural form and fills its placeholder.
        String day = getResources()
                .getQuantityString(R.plurals.flu_day, remainingDay, remainingDay);

        // The configured body is used as a format string with the day phrase as its only argument.
        String titleTxt = String.format(getArguments()
                .getString("com.lanretro.mobilesecuritu.flu.FLUDashboardMessageFragment.extra.TITLE_TEXT"), day);
        String buttonTxt = getArguments()
                .getString("com.lanretro.mobilesecuritu.flu.FLUDashboardMessageFragment.extra.BUTTON_TEXT");

        textView.setText(titleTxt);
        button.setText(buttonTxt);
        button.setOnClickListener(new LaunchUpdateListener(this));
        return rootView;
    }

    final void launchProgressDialog() {
        Intent intent = new Intent(getActivity(), LiveUpdateProgressDialog.class);
        JsonConfig config = ForcedLayoutUpdateEngine.getInstance().getNode();
        // Flags the progress activity to handle an app package update.
        intent.putExtra("intent.extra.liveupdate.progress_activity_apk_update", true);
        String updateUrl = FluConfigReader.getString(config, "warning_main_action");
        // If the config has no action value, the URL extra is left out entirely.
        if (updateUrl != null) {
            intent.putExtra("intent.extra.liveupdate.progress_activity_apk_update_url", updateUrl);
        }
        getActivity().startActivity(intent);
    }

}
