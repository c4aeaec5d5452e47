package com.lanretro.feature.webprotection;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Warning for a blocked site opened in an in-app browser. "Do not visit" closes it, "view
 * details" opens the site's report in the default browser, "visit anyway" allows the site.
 */
public class WarningInAppBrowserFragment extends DialogFragment {

    Context mContext;

    static void trackClick(@NonNull DialogFragment fragment, @NonNull String action) {
        WarningExternalBrowserFragment.trackClick(fragment, action);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity().getApplicationContext();
        Bundle args = getArguments();
        String url = args.getString("blocked_url");
        String detailsUrl = args.getString("details_url");
        WebsiteNavigationHelper navigationHelper = WebProtectionFactory.createServiceBridge(mContext);

        View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.WARNING, null);
        ((TextView) view.findViewById(ViewIds.BLOCKED_URL)).setText(url);
        view.findViewById(ViewIds.DO_NOT_VISIT).setOnClickListener(new InAppCloseListener(this));
        view.findViewById(ViewIds.VIEW_DETAILS).setOnClickListener(
                new InAppDetailsListener(this, navigationHelper, detailsUrl));
        view.findViewById(ViewIds.VISIT_ANYWAY).setOnClickListener(new InAppProceedListener(this, url));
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
        WarningExternalBrowserFragment.notifyDismissed(this, mContext);
    }
}
