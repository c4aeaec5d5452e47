package com.lanretro.feature.flu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.LiveUpdateRunner;

/**
 * The feature's side of live update: it starts the app's live update, follows its status
 * broadcasts and supplies the feature's component, the app's own APK while the update server
 * says this version must be updated, else the SCD settings.
 */
public final class LiveUpdateController
{
    private final Context context;
    private boolean running;
    private int progress;

    LiveUpdateController(@NonNull Context context)
    {
        this.context = context.getApplicationContext();
    }

    void init()
    {
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context ctx, Intent intent)
            {
                progress = intent.getIntExtra("intent.extra.liveupdate.progress", 0);
                int state = intent.getIntExtra("intent.extra.liveupdate.state", 0);
                running = state == 1;
                if (state == 2)
                {
                    context.getSharedPreferences("default_preference", Context.MODE_PRIVATE).edit()
                            .putLong("last_lu_success_time", System.currentTimeMillis()).apply();
                }
            }
        }, new IntentFilter("intent.action.liveupdate_status"));
    }

    boolean isRunning()
    {
        return running;
    }

    int getProgress()
    {
        return progress;
    }

    void startLiveUpdate()
    {
        running = App.fromContext(context).startLiveUpdate(true);
    }

    /**
     * @param userInitiated true when the user asked for it
     */
    void requestLiveUpdate(Activity activity, boolean userInitiated)
    {
        running = App.fromContext(activity).startLiveUpdate(userInitiated);
    }

    LiveUpdateRunner getLuPatcher()
    {
        FluFeature feature = FluFactory.getFluFeature(context);
        if (feature != null && feature.getForcedUpdateController().isUpdateRequired())
        {
            return new ApkLuPatcher(context);
        }
        return new ScdLuPatcher(context);
    }

    ShortcutInfo getShortcutInfo()
    {
        return null;
    }
}
