/*
 * Keeps one foreground notification alive while any caller holds it, counting holds per key.
 * onStartCommand builds the notification once from intent extras and enters the foreground state
 * under id 2000. The RPC methods acquireForegroundService and releaseForegroundService read a key
 * from the first argument and adjust its count in acquiredApis. They then redraw the notification
 * with one entry per held key, and the last release stops the service and cancels the
 * notification. builder is set only in onStartCommand, so updateNotification depends on that
 * having run first.
 */
package com.pritario.notification;

import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lanretro.rpc.RpcService;

import d.b.i0;
import d.b.j0;
import d.k.d.r;

import e.f.e.f_2;
import e.f.e.i_2;

import com.lanretro.symlog.Logger;
import lib.shared.text.util.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForegroundNotificationService extends RpcService {
    public r.g_2 builder;
    /**
     * Keys map to positive counts only, because updateApiCount removes a key whose count falls to
     * zero or below; size() is therefore the number of distinct current holders.
     */
    public final Map<String, Integer> acquiredApis = new HashMap<>();
    public String text;

    /**
     * Yields "" unless args is an f_2 with a non-null first element, in which case that element's
     * e() string is used.
     */
    public final String getFirstArgString(i_2 args) {
        String str = "";
        if (args instanceof f_2) {
            f_2 array = (f_2) args;
            if (array.a.size() > 0) {
                if (array.h(0) != null) {
                    str = array.h(0).e();
                }
            }
        }
        return str;
    }

    @RpcService.ApiMethod(name = "acquireForegroundService")
    public void acquireForegroundService(i_2 args, RpcService.ResultCallback callback) {
        Logger.debug("ForegroundNotiSrv", "acquiring foreground service, args=" + args);
        String str = getFirstArgString(args);
        // An empty key is still counted, so a call with no arguments holds the service, but the
        // notification is redrawn only for a non-empty key.
        updateApiCount(str, 1);
        if (!TextUtils.isEmpty(str)) {
            updateNotification();
        }
        StringBuilder message = StringUtils.newBuilder("Total acquired apis: ");
        message.append(this.acquiredApis.size());
        Logger.debug("ForegroundNotiSrv", message.toString());
        callback.onResult(0, null, true);
    }

    public final void updateApiCount(String str, int i) {
        // Example: key "a" held twice has count 2; one release gives 1 and keeps it, and a second
        // gives 0 and removes it. Releasing a key never acquired computes -1 and leaves the map
        // unchanged.
        int intValue = this.acquiredApis.containsKey(str) ? this.acquiredApis.get(str).intValue() + i : i;
        if (intValue <= 0) {
            this.acquiredApis.remove(str);
        } else {
            this.acquiredApis.put(str, Integer.valueOf(intValue));
        }
    }

    public final void updateNotification() {
        r.l_2 style = new r.l_2();
        // The first entry is the text from the most recent start intent, followed by each
        // non-empty key in map iteration order.
        style.b = r.g_2.e(this.text);
        for (String str : this.acquiredApis.keySet()) {
            if (!TextUtils.isEmpty(str) && str != null) {
                style.c.add(r.g_2.e(str));
            }
        }
        r.g_2 notificationBuilder = this.builder;
        // The style is attached only when it differs from the current one, and l() links it back
        // to the builder.
        if (notificationBuilder.l != style) {
            notificationBuilder.l = style;
            style.l(notificationBuilder);
        }
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService("notification");
        // Reusing id 2000, the id passed to startForeground, replaces the foreground notification
        // instead of adding a second one.
        notificationManager.notify(2000, this.builder.b());
    }

    @Override
    @i0
    public List<Object> getApiHandlers() {
        return Arrays.asList(new Object[]{this});
    }

    @Override
    @j0
    public List<byte[]> getTrustedPublicKeys() {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        // text is refreshed on every start, while the builder and its extras are read only on the
        // first start.
        this.text = intent.getStringExtra("Text");
        if (this.builder == null) {
            this.builder = new r.g_2(this, intent.getStringExtra("intent.extra.notification.NOTIFICATION_CHANNEL"));
            this.builder.t = e.f.a.c.n.a_2.b(getApplicationContext(), intent.getIntExtra("intent.extra.notification.COLOR", 0), 0);
            this.builder.y.icon = intent.getIntExtra("intent.extra.notification.APP_ICON", 0);
            this.builder.g(intent.getStringExtra("intent.extra.notification.APP_NAME"));
            this.builder.f(intent.getStringExtra("intent.extra.notification.TEXT"));
            this.builder.i(BitmapFactory.decodeResource(getResources(), intent.getIntExtra("intent.extra.notification.APP_ICON", 0)));
            this.builder.j = 1;
            r.p_2 style = new r.l_2();
            style.b = r.g_2.e(intent.getStringExtra("intent.extra.notification.TEXT"));
            r.g_2 notificationBuilder = this.builder;
            if (notificationBuilder.l != style) {
                notificationBuilder.l = style;
                style.l(notificationBuilder);
            }
        }
        startForeground(2000, this.builder.b());
        // 2 is Service.START_NOT_STICKY: if the system kills the service, it is not recreated
        // until another start request arrives.
        return 2;
    }

    @RpcService.ApiMethod(name = "releaseForegroundService")
    public void releaseForegroundService(i_2 args, RpcService.ResultCallback callback) {
        Logger.debug("ForegroundNotiSrv", "releasing foreground service, args=" + args);
        String str = getFirstArgString(args);
        updateApiCount(str, -1);
        // An emptied map means no holder remains, so the foreground state ends, the service stops
        // and the notification with id 2000 is cancelled.
        if (this.acquiredApis.isEmpty()) {
            stopForeground(true);
            stopSelf();
            ((NotificationManager) getApplicationContext().getSystemService("notification")).cancel(2000);
        } else if (!TextUtils.isEmpty(str)) {
            updateNotification();
        }
        StringBuilder message = StringUtils.newBuilder("Total acquired apis: ");
        message.append(this.acquiredApis.size());
        Logger.debug("ForegroundNotiSrv", message.toString());
        callback.onResult(0, null, true);
    }
}
