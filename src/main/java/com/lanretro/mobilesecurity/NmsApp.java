/*
 * Android Application subclass that logs build and device details at startup and runs the main
 * initialization only after the EULA is accepted. It also supplies the App base class with its
 * activity classes, name, version and trusted key hashes. onCreate calls initApplication right
 * away only when EulaState reports acceptance; otherwise onEulaAccepted runs it later. Every
 * onCreate enqueues an APP_CREATED event to OnboardingNotificationService, whatever the EULA
 * state. initApplication skips all base setup when the app is installed on external storage.
 */
package com.lanretro.mobilesecurity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.util.Base64;

import com.google.gson.Gson;
import com.reliancejio.mobilesecurity.R;
import com.lanretro.android.deviceid.DeviceUuid;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.onboarding.EulaState;
import com.lanretro.mobilesecurity.onboarding.OnboardingNotificationService;
import com.lanretro.mobilesecurity.ui.home.AppHelpActivity;
import com.lanretro.mobilesecurity.ui.home.ShellActivity;
import com.lanretro.mobilesecurity.ui.notification.NotificationChannelCleaner;
import com.lanretro.mobilesecurity.ui.appshortcut.AppShortcutManager;
import com.lanretro.symlog.SymLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NmsApp
    extends App
{

    public NmsApp()
    {
    }

    @Override
    @CallSuper
    public void onCreate()
    {
        // Start time for the duration logged at the end of onCreate.
        long l = System.currentTimeMillis();
        super.onCreate();
        // SECURITY_PATCH exists only from API 23, so older devices log an empty value.
        SymLogger.debug("NmsApp", (new StringBuilder("Build: FINGERPRINT=")).append(Build.FINGERPRINT).append(" MODEL=").append(Build.MODEL).append(" MANUFACTURER=").append(Build.MANUFACTURER).append(" SDK_INT=").append(android.os.Build.VERSION.SDK_INT).append(" RELEASE=").append(android.os.Build.VERSION.RELEASE).append(" SECURITY_PATCH=").append(android.os.Build.VERSION.SDK_INT < 23 ? "" : Build.VERSION.SECURITY_PATCH).toString());
        SymLogger.debug("NmsApp", "BuildConfig: APPLICATION_ID=com.example.mobilesecurity VERSION_NAME=4.5.1.4373 VERSION_CODE=4373 BUILD_TYPE=release FLAVOR=relPartner DEBUG=false IS_SIDE_LOAD=false");
        // Masks the debuggable bit of the application flags, so the log shows 0 or 2.
        SymLogger.debug("NmsApp", (new StringBuilder("FLAG_DEBUGGABLE=")).append(2 & getApplicationInfo().flags).toString());
        SymLogger.debug("NmsApp", (new StringBuilder("MID=")).append(DeviceUuid.getInstance().getDeviceUuid()).toString());
        if (EulaState.isEulaAccepted(this))
        {
            initApplication();
        }
        Context context = this;
        android.content.Intent intent = new Intent(this, OnboardingNotificationService.class);
        intent = intent.putExtra("event", OnboardingNotificationService.Event.APP_CREATED);
        // Sent even when the EULA is not yet accepted, so the onboarding service sees every app
        // start.
        OnboardingNotificationService.enqueue(context, intent);
        SymLogger.debug("NmsApp.TimeStamps", String.format(Locale.US, "onCreate took [%d] ms", new Object[] {
            Long.valueOf(System.currentTimeMillis() - l)
        }));
    }

    @Override
    public final Class<?> getMainActivityClass()
    {
        return ShellActivity.class;
    }

    @Override
    public final Class<?> getSecondaryActivityClass()
    {
        return AppHelpActivity.class;
    }

    @Override
    public final String getAppName()
    {
        return getString(R.string.app_name);
    }

    /**
     * The rate-the-app reminder is no longer due (the earlier generation's rating dialog, once the
     * user has rated or declined).
     */
    public final void cancelRatingReminder()
    {
        com.lanretro.mobilesecurity.common.RatingPrefs.setRemindDue(this, false);
    }

    /**
     * Called once the user has accepted the EULA, to run the startup deferred in onCreate.
     */
    public final void onEulaAccepted()
    {
        initApplication();
    }

    @Override
    @CallSuper
    public final void initApplication()
    {
        // FLAG_EXTERNAL_STORAGE
        if ((0x40000 & getApplicationInfo().flags) == 0x40000)
        {
            SymLogger.error("NmsApp", "initApplication: app installed on external storage");
            return;
        }
        // Base initialization runs only after the external-storage check passes, so an app on
        // external storage gets none of the setup below.
        super.initApplication();
        // App shortcuts need API 25 and notification channels need API 26, hence the separate
        // version guards.
        if (Build.VERSION.SDK_INT >= 25)
        {
            (new AppShortcutManager(getApplicationContext())).refreshShortcuts();
        }
        if (Build.VERSION.SDK_INT >= 26)
        {
            (new NotificationChannelCleaner(this)).deleteLegacyChannels();
        }
        // The feedback service starts last, after the base setup and the shortcut and channel
        // work.
        AppServices.getInstance().getFeedback(getApplicationContext()).start();
    }

    /**
     * Parses the raw trusted_keys resource as a JSON map through Gson. It ignores the keys and
     * base64-decodes each value into bytes, in the map's iteration order. Only a missing resource
     * falls back to the base class hashes; a parse error propagates to the caller.
     */
    @Override
    public final List<byte[]> getHashes()
    {
        InputStream inputstream = null;
        try
        {
            inputstream = getResources().openRawResource(R.raw.trusted_keys);
            Map<String, String> map = (new Gson()).fromJson(new InputStreamReader(inputstream, Charset.forName("UTF-8")), (new TrustedKeysType(this)).getType());
            List<byte[]> arraylist = new ArrayList<>(map.size());
            for (String s : map.values())
            {
                arraylist.add(Base64.decode(s, 2));
            }
            return arraylist;
        }
        catch (Resources.NotFoundException notfoundexception)
        {
            SymLogger.error("NmsApp", (new StringBuilder("addTrustedKeys: ")).append(notfoundexception).toString());
            return super.getHashes();
        }
        finally
        {
            if (inputstream != null)
            {
                try
                {
                    // A failure while closing is ignored, because the result has already been
                    // built or the fallback chosen.
                    inputstream.close();
                }
                catch (IOException ioexception) { }
            }
        }
    }

    @Override
    public final String getAppVersion()
    {
        // Hard-coded, and matches the VERSION_NAME written in the BuildConfig log line in
        // onCreate.
        return "4.5.1.4373";
    }
}
