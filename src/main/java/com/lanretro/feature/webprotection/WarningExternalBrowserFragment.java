package com.lanretro.feature.webprotection;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Warning for a blocked site opened in an external browser. "Do not visit" closes it, "view
 * details" opens the site's report in that browser, "visit anyway" allows the site and opens it
 * there again.
 */
public class WarningExternalBrowserFragment extends DialogFragment {

    Context mContext;

    static void trackClick(@NonNull DialogFragment fragment, @NonNull String action) {
        WebProtectionFactory.createAnalyticsTracker()
                .addHashtag("#WebProtection #Warning")
                .trackAction("web protection:warning:" + action);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity().getApplicationContext();
        Bundle args = getArguments();
        String url = args.getString("blocked_url");
        String detailsUrl = args.getString("details_url");
        ComponentName component = new ComponentName(args.getString("package_name"),
                args.getString("activity_name"));
        WebsiteNavigationHelper navigationHelper = WebProtectionFactory.createServiceBridge(mContext);

        View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.WARNING, null);
        ((TextView) view.findViewById(ViewIds.BLOCKED_URL)).setText(url);
        view.findViewById(ViewIds.DO_NOT_VISIT).setOnClickListener(new ExternalCloseListener(this));
        view.findViewById(ViewIds.VIEW_DETAILS).setOnClickListener(
                new ExternalDetailsListener(this, navigationHelper, component, detailsUrl));
        view.findViewById(ViewIds.VISIT_ANYWAY).setOnClickListener(
                new ExternalProceedListener(this, url, navigationHelper, component));
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        trackClick(this, "cancel");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        notifyDismissed(this, mContext);
    }

    /**
     * Tells the accessibility listener that the warning is gone and closes the hosting activity.
     */
    static void notifyDismissed(@NonNull DialogFragment fragment, Context context) {
        if (context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    new Intent("intent.action.INTENT_WARNING_DIALOG_DISMISS"));
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
