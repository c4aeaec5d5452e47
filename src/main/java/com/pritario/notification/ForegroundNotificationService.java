/*
 * Keeps a service in the foreground while at least one named RPC client holds it. onStartCommand
 * builds the notification once from intent extras and starts the foreground under id 2000.
 * acquireForegroundService and releaseForegroundService are exposed through getApiHandlers and
 * adjust a reference count per name in acquiredApis. updateNotification redraws the same id with
 * one inbox line per held name, and the last release stops the service and cancels the
 * notification.
 */
package com.pritario.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.lanretro.rpc.ApiMethod;
import com.lanretro.rpc.ResponseHandler;
import com.lanretro.rpc.RpcService;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.material.color.MaterialColors;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import com.lanretro.symlog.Logger;
import lib.core.text.util.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForegroundNotificationService extends RpcService {
    /**
     * Created on the first onStartCommand and reused afterwards; updateNotification dereferences
     * it without a null check.
     */
    public NotificationCompat.Builder builder;
    /**
     * Reference count per client name; a name stays in the map only while its count is positive.
     */
    public final Map<String, Integer> acquiredApis = new HashMap<>();
    /**
     * Big-content title for the inbox style, replaced from the "Text" extra on every start.
     */
    public String text;

    /**
     * Returns "" unless args is a JSON array whose first element is present and not JSON null;
     * that element is read with getAsString.
     */
    public final String getFirstArgString(JsonElement args) {
        String apiName = "";
        if (args instanceof JsonArray) {
            JsonArray array = (JsonArray) args;
            if (array.size() > 0) {
                if (array.get(0) != null && !array.get(0).isJsonNull()) {
                    apiName = array.get(0).getAsString();
                }
            }
        }
        return apiName;
    }

    @ApiMethod(apiName = "acquireForegroundService")
    public void acquireForegroundService(JsonElement args, ResponseHandler callback) {
        Logger.debug("ForegroundNotiSrv", "acquiring foreground service, args=" + args);
        String apiName = getFirstArgString(args);
        // An empty name is still counted under the "" key, but the notification is redrawn only
        // for non-empty names.
        updateApiCount(apiName, 1);
        if (!TextUtils.isEmpty(apiName)) {
            updateNotification();
        }
        StringBuilder message = StringUtils.newBuilder("Total acquired apis: ");
        // This counts distinct names, not the total number of holds.
        message.append(this.acquiredApis.size());
        Logger.debug("ForegroundNotiSrv", message.toString());
        callback.handleResponse(0, null, true);
    }

    public final void updateApiCount(String apiName, int delta) {
        // Example: "sync" at 2 with delta -1 becomes 1 and stays; at 1 it becomes 0 and is
        // removed. Releasing an absent name gives -1, so the remove changes nothing.
        int count = this.acquiredApis.containsKey(apiName) ? this.acquiredApis.get(apiName).intValue() + delta : delta;
        if (count <= 0) {
            this.acquiredApis.remove(apiName);
        } else {
            this.acquiredApis.put(apiName, Integer.valueOf(count));
        }
    }

    public final void updateNotification() {
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        style.setBigContentTitle(this.text);
        for (String apiName : this.acquiredApis.keySet()) {
            // Empty names are counted but left out of the inbox lines.
            if (!TextUtils.isEmpty(apiName) && apiName != null) {
                style.addLine(apiName);
            }
        }
        // setStyle attaches the style only when it differs from the current one.
        this.builder.setStyle(style);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // This uses the same id as startForeground, so it replaces the foreground notification
        // rather than adding a second one.
        notificationManager.notify(2000, this.builder.build());
    }

    @Override
    @NonNull
    public List<Object> getApiHandlers() {
        // The service itself is the only handler, which exposes its @ApiMethod methods.
        return Arrays.asList(new Object[]{this});
    }

    @Override
    @Nullable
    public List<byte[]> getTrustedPublicKeys() {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.text = intent.getStringExtra("Text");
        // Only the first start reads the channel, colour, icon, name and text extras. Later starts
        // keep that builder and refresh only `text`, which takes effect at the next
        // updateNotification.
        if (this.builder == null) {
            this.builder = new NotificationCompat.Builder(this, intent.getStringExtra("intent.extra.notification.NOTIFICATION_CHANNEL"));
            // The colour extra is resolved as a theme attribute through MaterialColors, with 0 as
            // the fallback.
            this.builder.setColor(MaterialColors.getColor(getApplicationContext(), intent.getIntExtra("intent.extra.notification.COLOR", 0), 0));
            this.builder.setSmallIcon(intent.getIntExtra("intent.extra.notification.APP_ICON", 0));
            this.builder.setContentTitle(intent.getStringExtra("intent.extra.notification.APP_NAME"));
            this.builder.setContentText(intent.getStringExtra("intent.extra.notification.TEXT"));
            this.builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), intent.getIntExtra("intent.extra.notification.APP_ICON", 0)));
            this.builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            NotificationCompat.Style style = new NotificationCompat.InboxStyle().setBigContentTitle(intent.getStringExtra("intent.extra.notification.TEXT"));
            this.builder.setStyle(style);
        }
        startForeground(2000, this.builder.build());
        // Not sticky, so the service is not recreated with its intent after being killed.
        return START_NOT_STICKY;
    }

    @ApiMethod(apiName = "releaseForegroundService")
    public void releaseForegroundService(JsonElement args, ResponseHandler callback) {
        Logger.debug("ForegroundNotiSrv", "releasing foreground service, args=" + args);
        String apiName = getFirstArgString(args);
        updateApiCount(apiName, -1);
        // Once no name holds the service, it leaves the foreground and removes its notification,
        // stops itself, and cancels id 2000. Releasing when nothing was held also takes this path.
        if (this.acquiredApis.isEmpty()) {
            stopForeground(true);
            stopSelf();
            ((NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(2000);
        } else if (!TextUtils.isEmpty(apiName)) {
            updateNotification();
        }
        StringBuilder message = StringUtils.newBuilder("Total acquired apis: ");
        message.append(this.acquiredApis.size());
        Logger.debug("ForegroundNotiSrv", message.toString());
        callback.handleResponse(0, null, true);
    }
}
