/*
 * Handles the buttons of a malware notification and then closes without showing a screen of its
 * own. For notification id 1001 it matches the intent action and either opens the app's security
 * view through a deep link, opens the system settings page of a package, hands the intent to
 * MalwareTypeResolver, or queues an ignore command for a package. It logs an analytics event for
 * the view, disable and ignore actions. Every path ends in finish().
 */
package com.pritario.feature.appsecurity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.reliancejio.mobilesecurity.R;

import com.pritario.analytics.Analytics;
import app.feature.security.common.WorkerHandler;
import app.feature.security.common.WorkerCommands;
import shared.app.feature.appsecurity.PackageUtils;
import app.feature.security.core.MalwareTypeResolver;
import app.feature.security.core.AppProvider;

import java.util.HashMap;

/**
 * Intercepting receiver for actions initiated from Notifications.
 */
public class NotificationActionActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        if (intent != null && intent.getAction() != null) {
            // Missing extras default to -1 for the id and 0 for the malware type.
            int notifyId = intent.getIntExtra("notify_id", -1);
            int malwareType = intent.getIntExtra("malware_type", 0);
            // finish() does not return from onCreate; with an id of -1 none of the branches below
            // match, so the method falls through to the final finish().
            if (notifyId == -1) {
                this.finish();
            }

            Context context = this.getApplicationContext();
            // Actions are matched ignoring case, and an unknown action only leads to finish().
            if (notifyId == 1001) {
                HashMap<String, String> hm;
                if (intent.getAction().equalsIgnoreCase("com.lanretro.feature.antimalware.VIEW_MALWARE")) {
                    // Malware type 2 logs its own event, but both branches open the same view
                    // link.
                    if (malwareType == 2) {
                        hm = new HashMap();
                        hm.put("hashtags", "#AppSecurity #AntiMalware #OOA #Notification #SystemApp");
                        Analytics.Companion.getInstance().trackEvent("app security:stalker notif:view app", hm);
                        intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // The leading "scheme" placeholder in the link is replaced by the app's
                        // own scheme, and setPackage limits the intent to this app.
                        intent.setData(Uri.parse("scheme://app_security/main/view".replaceFirst("scheme", AppProvider.instance.from(context).getScheme())));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage(context.getPackageName());
                        this.startActivity(intent);
                    } else {
                        hm = new HashMap();
                        hm.put("hashtags", "#AppSecurity #AntiMalware #OOA #Notification #SystemApp");
                        Analytics.Companion.getInstance().trackEvent("app security:malware notif:view app", hm);

                        intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse("scheme://app_security/main/view".replaceFirst("scheme", AppProvider.instance.from(context).getScheme())));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage(context.getPackageName());
                        this.startActivity(intent);
                    }
                } else if (intent.getAction().equalsIgnoreCase("com.lanretro.feature.antimalware.DISABLE")) {
                    hm = new HashMap();
                    hm.put("hashtags", "#AppSecurity #AntiMalware #OOA #Notification #SystemApp");
                    Analytics.Companion.getInstance().trackEvent("app security:malware notif:disable", hm);
                    String pkgToDisable = intent.getStringExtra("package_name");
                    // Without a package name only the event is logged; otherwise a long toast
                    // reports whether the settings screen could be opened.
                    if (pkgToDisable != null) {
                        if (PackageUtils.openAppSettings(this, pkgToDisable)) {
                            Toast.makeText(context, R.string.malware_disable_system_apps_toast, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, com.lanretro.ncpv2.R.string.failed_to_launch_app_settings, Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (intent.getAction().equalsIgnoreCase("com.lanretro.feature.antimalware.action.QUARANTINE_MALWARE")) {
                    // The quarantine action passes the whole intent to the resolver and logs no
                    // event here.
                    MalwareTypeResolver mtResolver = new MalwareTypeResolver(this);
                    mtResolver.handleIntent(intent);
                } else if (intent.getAction().equalsIgnoreCase("com.lanretro.feature.antimalware.IGNORE")) {
                    hm = new HashMap();
                    hm.put("hashtags", "#AppSecurity #AntiMalware #OOA #Notification #MalwareScan");
                    Analytics.Companion.getInstance().trackEvent("app security:malware notif:ignore", hm);
                    String packageToIgnore = intent.getStringExtra("package_name");
                    // The ignore is queued as a worker command with the package name taken as is,
                    // which may be null.
                    WorkerHandler ccWorkerHandler = new WorkerHandler(context);
                    WorkerCommands.Command cInParam = new WorkerCommands.IgnoreCommand();
                    cInParam.setPackageName(packageToIgnore);
                    ccWorkerHandler.enqueue(cInParam);
                }
            }

            this.finish();
        } else {
            this.finish();
        }
    }
}
