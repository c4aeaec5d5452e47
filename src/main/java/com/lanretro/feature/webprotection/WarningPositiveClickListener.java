/*
 * Handles the warning dialog's positive button. It builds a one-shot PendingIntent that reopens
 * WebProtectionActivity, starts accessibility setup with it, and shows a toast saying whether
 * setup started. On extra-large screens the toast text is enlarged before it is shown. The dialog
 * is dismissed last on both outcomes.
 */
package com.lanretro.feature.webprotection;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

/**
 * Listener which starts the accessibility setup, shows a toast with the result of starting it
 * and dismisses the warning dialog.
 */
final class WarningPositiveClickListener implements DialogInterface.OnClickListener {

    final WebProtectionWarningDialog dialog;

    WarningPositiveClickListener(WebProtectionWarningDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(dialog.getActivity(), WebProtectionActivity.class);
        // NEW_TASK and CLEAR_TOP reuse an existing WebProtectionActivity by clearing what lies
        // above it, and TASK_ON_HOME places the home screen behind its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.setAction("ACTION_FROM_SETTINGS");
        // Both return values are discarded here.
        WebProtectionFactory.getInstance();
        WebProtectionFactory.createPermissionChecker();
        // The extra is true only when the app is not yet ignoring battery optimisations.
        intent.putExtra("EXTRA_REQUEST_BATTERY_OPTIMIZATION",
                !PermissionUtils.isIgnoringBatteryOptimizations(dialog.getActivity()));
        // FLAG_ONE_SHOT allows the PendingIntent to be sent once only.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                dialog.getActivity(), 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Toast toast;
        if (!AccessibilitySetup.startAccessibilitySetup(dialog.getActivity(), pendingIntent)) {
            // Cancels the PendingIntent when setup does not start, because it will never be used.
            pendingIntent.cancel();
            toast = Toast.makeText(dialog.getActivity(),
                    Strings.accessibilitySetupFailed,
                    Toast.LENGTH_LONG);
        } else {
            // The success message is formatted with the app name.
            toast = Toast.makeText(dialog.getActivity(),
                    dialog.getString(Strings.accessibilitySetupToast, dialog.getString(Strings.appName)),
                    Toast.LENGTH_LONG);
        }

        // Up-scale the toast text on extra large screens.
        Context context = dialog.getActivity();
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // The mask keeps only the size bits of screenLayout and drops the other layout flags.
        int screenLayoutSizeMask = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (screenLayoutSizeMask == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // The toast view is a LinearLayout whose first child is the text.
            LinearLayout linearLayout = (LinearLayout) toast.getView();
            TextView textView = (TextView) linearLayout.getChildAt(0);
            // getDimension already returns pixels, which is why the unit is COMPLEX_UNIT_PX.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(ResourceIds.ICON));
        }
        toast.show();
        // Dismissal comes after the toast is shown, and the toast keeps the activity context it
        // was built with.
        dialog.dismiss();
    }
}
