package com.lanretro.mobilesecuritysdk.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.support.annotation.NonNull;

import com.google.gson.JsonArray;
import com.lanretro.rpc.ApiMethod;
import com.lanretro.rpc.ResponseHandler;
import com.lanretro.rpc.RpcService;
import com.lanretro.symlog.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the app in the foreground while a job that asked for it runs (anti-theft's locate, from
 * API 26 on). Callers start it, then call "acquireForegroundService" and, when done,
 * "releaseForegroundService" through RPC, naming themselves in the first argument; it stops once
 * nothing holds it. The same service as program B's com.pritario.notification one, which is
 * written against an obfuscated support library and stays out of the build.
 */
public class ForegroundNotificationService extends RpcService {
    static final int NOTIFICATION_ID = 2000;
    static final String CHANNEL_ID = "foreground_service";

    final Map<String, Integer> acquiredApis = new HashMap<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(getApplicationInfo().icon).setContentTitle(getApplicationInfo().loadLabel(getPackageManager()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(NOTIFICATION_ID, builder.build());
        }
        return START_NOT_STICKY;
    }

    @Override
    protected List<Object> getApiHandlers() {
        return Collections.<Object>singletonList(this);
    }

    @Override
    protected List<byte[]> getTrustedPublicKeys() {
        return null;
    }

    @ApiMethod(apiName = "acquireForegroundService")
    public void acquireForegroundService(@NonNull JsonArray args, @NonNull ResponseHandler handler) {
        updateApiCount(firstArg(args), 1);
        Logger.debug("ForegroundNotiSrv", "Total acquired apis: " + acquiredApis.size());
        handler.handleResponse(0, null, true);
    }

    @ApiMethod(apiName = "releaseForegroundService")
    public void releaseForegroundService(@NonNull JsonArray args, @NonNull ResponseHandler handler) {
        updateApiCount(firstArg(args), -1);
        if (acquiredApis.isEmpty()) {
            stopForeground(true);
            stopSelf();
        }
        Logger.debug("ForegroundNotiSrv", "Total acquired apis: " + acquiredApis.size());
        handler.handleResponse(0, null, true);
    }

    private static String firstArg(JsonArray args) {
        return args != null && args.size() > 0 && !args.get(0).isJsonNull() ? args.get(0).getAsString() : "";
    }

    /**
     * A count per caller: one that drops to zero or below is removed.
     */
    final void updateApiCount(String key, int delta) {
        int count = acquiredApis.containsKey(key) ? acquiredApis.get(key) + delta : delta;
        if (count <= 0) {
            acquiredApis.remove(key);
        } else {
            acquiredApis.put(key, count);
        }
    }
}
