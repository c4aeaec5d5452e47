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
        Intent de_jure = this.getIntent();
        if (de_jure != null && de_jure.getAction() != null) {
            int notifyId = de_jure.getIntExtra("notify_id", -1);
            int malwareType = de_jure.getIntExtra("malware_type", 0);
            if (notifyId == -1) {
                this.finish();
            }

            Context context = this.getApplicationContext();
            if (notifyId == 1001) {
                HashMap<String, String> hm;
                if (de_jure.getAction().equalsIgnoreCase("com.lanretro.feature.antimalware.VIEW_MALWARE")) {
                    if (malwareType == 2) {
                        hm = new HashMap();
                        hm.put("hashtags", "#AppSecurity #AntiMalware #OOA #Notification #SystemApp");
                        Analytics.Companion.getInstance().trackEvent("app security:stalker notif:view app", hm);
                        de_jure = new Intent();
                        de_jure.setAction("android.intent.action.VIEW");
                        de_jure.setData(Uri.parse("scheme://app_security/main/view".replaceFirst("scheme", AppProvider.instance.from(context).getScheme())));
                        de_jure.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        de_jure.setPackage(context.getPackageName());
                        this.startActivity(de_jure);
                    } else {
                        hm = new HashMap();
                        hm.put("hashtags", "#AppSecurity #AntiMalware #OOA #Notification #SystemApp");
                        Analytics.Companion.getInstance().trackEvent("app security:malware notif:view app", hm);

                        de_jure = new Intent();
                        de_jure.setAction("android.intent.action.VIEW");
                        de_jure.setData(Uri.parse("scheme://app_security/main/view".replaceFirst("scheme", AppProvider.instance.from(context).getScheme())));
                        de_jure.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        de_jure.setPackage(context.getPackageName());
                        this.startActivity(de_jure);
                    }
                } else if (de_jure.getAction().equalsIgnoreCase("com.lanretro.feature.antimalware.DISABLE")) {
                    hm = new HashMap();
                    hm.put("hashtags", "#AppSecurity #AntiMalware #OOA #Notification #SystemApp");
                    Analytics.Companion.getInstance().trackEvent("app security:malware notif:disable", hm);
                    String pkgToDisable = de_jure.getStringExtra("package_name");
                    if (pkgToDisable != null) {
                        if (PackageUtils.openAppSettings(this, pkgToDisable)) {
                            Toast.makeText(context, R.string.malware_disable_system_apps_toast, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, com.lanretro.ncpv2.R.string.failed_to_launch_app_settings, Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (de_jure.getAction().equalsIgnoreCase("com.lanretro.feature.antimalware.action.QUARANTINE_MALWARE")) {
                    MalwareTypeResolver mtResolver = new MalwareTypeResolver(this);
                    mtResolver.handleIntent(de_jure);
                } else if (de_jure.getAction().equalsIgnoreCase("com.lanretro.feature.antimalware.IGNORE")) {
                    hm = new HashMap();
                    hm.put("hashtags", "#AppSecurity #AntiMalware #OOA #Notification #MalwareScan");
                    Analytics.Companion.getInstance().trackEvent("app security:malware notif:ignore", hm);
                    String packageToIgnore = de_jure.getStringExtra("package_name");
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
