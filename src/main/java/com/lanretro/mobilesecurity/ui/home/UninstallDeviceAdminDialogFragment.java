/*
 * Shows a dialog that asks whether to deactivate the anti-theft device admin before uninstalling.
 * Deactivate first removes the admin and shows a toast. When isFreemium reports true it opens a
 * feedback survey and schedules uninstall work one second later; otherwise it starts the system
 * uninstall screen at once. Either button closes the dialog.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.mobilesecurity.feedback.SurveyUtils;
import com.lanretro.mobilesecurity.service.AntiTheftDeviceAdminReceiver;
import com.lanretro.symlog.SymLogger;

import java.util.Locale;

public class UninstallDeviceAdminDialogFragment extends DialogFragment implements View.OnClickListener {
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with the app's dialog theme; the title bar is dropped so the inflated
        // layout fills the whole window.
        final Dialog dialog = new Dialog(getActivity(), R.style.nortonSecurityDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_uninstall_device_admin, container, false);
        // Both buttons share this fragment as listener, and onClick tells them apart by view id.
        view.findViewById(R.id.button_deactivate).setOnClickListener(this);
        view.findViewById(R.id.button_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_deactivate) {
            Context context = getActivity().getApplicationContext();
            ComponentName adminCompName = new ComponentName(context, AntiTheftDeviceAdminReceiver.class);
            AppServices.getInstance();
            // Android blocks uninstalling a package that is still an active device admin, so the
            // admin is removed before any uninstall path starts.
            AppServices.getDevicePolicyManager(context).removeActiveAdmin(adminCompName);
            Toast.makeText(context, R.string.device_admin_deactivated, Toast.LENGTH_LONG).show();
            boolean openFeedbackInUninstall = false;
            AppServices.getInstance();
            if (AppServices.isFreemium()) {
                openFeedbackInUninstall = true;
            }
            if (openFeedbackInUninstall) {
                new SurveyUtils();
                // The query gets uninstall=y and then nuclang, the language code built below.
                Uri.Builder builder = Uri.parse("http://feedback.vendor.example/PFB/pFeedback_form.aspx").buildUpon();
                builder.appendQueryParameter("uninstall", "y");
                // Chinese and Portuguese are reported with their regional variant
                String language = Locale.getDefault().getLanguage();
                // With a zh locale, tracing the choices on API 21 and later: script Hans gives
                // zh_CN, any other non-empty script gives zh_TW, and an empty script keeps the
                // full locale such as zh_HK. A pt_BR locale gives pt_BR, and any other language
                // gives its bare code, e.g. fr.
                if ("zh".equals(language)) {
                    language = Locale.getDefault().toString();
                    // Locale.getScript exists only from API 21, so older devices keep the full
                    // locale string.
                    if (Build.VERSION.SDK_INT >= 21) {
                        String script = Locale.getDefault().getScript();
                        if (!TextUtils.isEmpty(script)) {
                            if ("Hans".equals(script)) {
                                language = Locale.SIMPLIFIED_CHINESE.toString();
                            } else {
                                language = Locale.TRADITIONAL_CHINESE.toString();
                            }
                        }
                    }
                } else if ("pt".equals(language)) {
                    language = Locale.getDefault().toString();
                }
                builder.appendQueryParameter("nuclang", language);
                SurveyUtils.openSurveyPage(context, builder);
                // The Handler uses the click thread's looper; UninstallDialogTask runs 1000 ms
                // later, after the survey page has been started and the dialog dismissed.
                new Handler().postDelayed(new UninstallDialogTask(this, context), 1000);
            } else {
                uninstallSelf(context);
            }
        } else if (view.getId() == R.id.button_cancel) {
        }
        // Runs for both buttons, so the dialog closes straight away even when uninstall work is
        // still pending.
        dismiss();
    }

    /**
     * Static and given a Context, so it can run without this fragment instance.
     */
    static void uninstallSelf(Context context) {
        try {
            Intent uninstallIntent = new Intent("android.intent.action.DELETE");
            // startActivity needs FLAG_ACTIVITY_NEW_TASK when given the application context.
            uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package URI names a fixed package, so the system uninstall screen opens for that
            // package whatever context is passed.
            uninstallIntent.setData(Uri.fromParts("package", "com.reliancejio.mobilesecurity", null));
            context.startActivity(uninstallIntent);
        } catch (ActivityNotFoundException e) {
            // If no activity handles ACTION_DELETE, the error is only logged and the user sees no
            // uninstall screen.
            SymLogger.error("DeviceAdminDialog", "uninstallSelf: " + String.valueOf(e));
        }
    }
}
