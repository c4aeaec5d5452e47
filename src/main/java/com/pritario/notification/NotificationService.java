/*
 * Forwards the system's notification-listener callbacks to plug-in listeners that are discovered
 * when the service is created. onCreate reads the service's own manifest meta-data, builds each
 * class marked as a listener through its Context constructor, and then calls onCreate on each one;
 * onDestroy notifies the listeners and clears them. Callbacks for posted, removed and ranking
 * events, hints, interruption filter and connection reach listeners on the main thread, posted
 * through a lazily created main-looper Handler when they arrive elsewhere. Disconnection and
 * channel changes are forwarded on the calling thread.
 */
package com.pritario.notification;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.annotation.RequiresApi;

import com.lanretro.symlog.Logger;
import lib.core.text.util.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

@RequiresApi
public class NotificationService extends NotificationListenerService {
    /**
     * Filled once in onCreate and emptied in onDestroy; the forwarding methods iterate it directly
     * without locking.
     */
    public final List<NotificationListener> listeners = new ArrayList<>();
    /**
     * Created on first use by postToMainThread; volatile for the double-checked null test there.
     */
    public volatile Handler mainHandler;

    /**
     * Contract for plug-ins. An implementing class also needs a public constructor taking a
     * Context, because onCreate builds it reflectively with that signature.
     */
    public interface NotificationListener {
        /**
         * Receives the hosting service, called only after every discovered listener has been
         * constructed.
         */
        void onCreate(NotificationService notificationService);

        void onDestroy();

        void onInterruptionFilterChanged(int interruptionFilter);

        void onListenerConnected();

        void onListenerDisconnected();

        void onListenerHintsChanged(int hints);

        void onNotificationChannelGroupModified(String pkg, UserHandle userHandle, NotificationChannelGroup notificationChannelGroup, int modificationType);

        void onNotificationChannelModified(String pkg, UserHandle userHandle, NotificationChannel notificationChannel, int modificationType);

        void onNotificationPosted(StatusBarNotification statusBarNotification);

        void onNotificationRankingUpdate(NotificationListenerService.RankingMap rankingMap);

        void onNotificationRemoved(StatusBarNotification statusBarNotification);
    }

    /**
     * True when the current thread's looper is the main looper. A thread without a looper gets
     * null from myLooper and counts as not main.
     */
    public final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public final void postToMainThread(Runnable runnable) {
        if (this.mainHandler == null) {
            // The lock is on the class, so all instances share it. The inner check stops two
            // threads from each creating a Handler.
            synchronized (NotificationService.class) {
                if (this.mainHandler == null) {
                    this.mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        // Runnables run later on the main thread in posting order, so an off-main forwarding loop
        // returns before its listeners see the event.
        this.mainHandler.post(runnable);
    }

    @Override
    public void onCreate() {
        Logger.debug("NotificationService", "onCreate");
        super.onCreate();
        // Using getClass() means a subclass reads the meta-data of its own component.
        Class<?> serviceClass = getClass();
        Logger.debug("NotificationService", "get component info.");
        ArrayList<String> listenerClassNames = new ArrayList<>();
        ComponentName name = new ComponentName(this, serviceClass);
        // Listener classes are declared as meta-data keys whose value is "notification.listener".
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which asks for the metaData bundle to be
            // filled in.
            Bundle metaData = getPackageManager().getServiceInfo(name, 128).metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    Object value = metaData.get(key);
                    // Only string values equal to the marker qualify, and the key itself is the
                    // class name passed to Class.forName. Other meta-data entries are ignored.
                    if (value != null && value instanceof String && "notification.listener".equals(value)) {
                        Logger.debug("NotificationService", "listener: " + key);
                        listenerClassNames.add(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the component cannot be resolved, the list stays empty and the service runs with
            // no listeners.
            Logger.error("NotificationService", "no notification listeners injected.");
        }
        Context applicationContext = getApplicationContext();
        Logger.debug("NotificationService", "create listeners.");
        for (String className : listenerClassNames) {
            Class<?> listenerClass;
            try {
                // An unknown class name is logged and skipped, so one bad entry does not stop the
                // remaining ones from loading.
                listenerClass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                StringUtils.logValue("can not create listener: ", className, "NotificationService");
                continue;
            }
            Object instance;
            try {
                // Each way reflective construction can fail is logged separately and leaves
                // instance null for the check below. An exception thrown inside the constructor
                // arrives as InvocationTargetException.
                instance = listenerClass.getConstructor(Context.class).newInstance(applicationContext);
            } catch (NoSuchMethodException e) {
                Logger.error("NotificationService", "NoSuchMethodException when getConstructor.");
                instance = null;
            } catch (IllegalAccessException e) {
                Logger.error("NotificationService", "IllegalAccessException when newInstance.");
                instance = null;
            } catch (InstantiationException e) {
                Logger.error("NotificationService", "InstantiationException when newInstance.");
                instance = null;
            } catch (IllegalArgumentException e) {
                Logger.error("NotificationService", "IllegalArgumentException when newInstance.");
                instance = null;
            } catch (InvocationTargetException e) {
                Logger.error("NotificationService", "InvocationTargetException when newInstance.");
                instance = null;
            }
            if (instance == null) {
                StringUtils.logValue("can not create instance: ", className, "NotificationService");
                continue;
            }
            // An object built successfully but not implementing NotificationListener is logged and
            // discarded.
            if (instance instanceof NotificationListener) {
                this.listeners.add((NotificationListener) instance);
                continue;
            }
            Logger.debug("NotificationService", StringUtils.newBuilder("the class is not a listener ").append(instance.getClass()).toString());
        }
        // onCreate is called only after the whole list is built, so each listener starts with
        // every other listener already registered.
        for (NotificationListener notificationListener : this.listeners) {
            notificationListener.onCreate(this);
        }
    }

    @Override
    public void onDestroy() {
        Logger.debug("NotificationService", "onDestroy");
        // Listeners hear onDestroy before the list is cleared and before the base service shuts
        // down. Runnables already posted hold their own listener reference and can still run
        // afterwards.
        for (NotificationListener notificationListener : this.listeners) {
            notificationListener.onDestroy();
        }
        this.listeners.clear();
        super.onDestroy();
    }

    @Override
    public void onInterruptionFilterChanged(final int interruptionFilter) {
        Logger.debug("NotificationService", "onInterruptionFilterChanged");
        for (final NotificationListener notificationListener : this.listeners) {
            // The thread check is repeated for each listener. Off the main thread, each listener
            // gets its own Runnable capturing that listener and the filter value.
            if (!isMainThread()) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        notificationListener.onInterruptionFilterChanged(interruptionFilter);
                    }
                });
            } else {
                notificationListener.onInterruptionFilterChanged(interruptionFilter);
            }
        }
    }

    @Override
    public void onListenerConnected() {
        Logger.debug("NotificationService", "onListenerConnected");
        // The base class handles the connection first, and only then are listeners told.
        super.onListenerConnected();
        for (final NotificationListener notificationListener : this.listeners) {
            if (!isMainThread()) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        notificationListener.onListenerConnected();
                    }
                });
            } else {
                notificationListener.onListenerConnected();
            }
        }
    }

    @Override
    public void onListenerDisconnected() {
        Logger.debug("NotificationService", "onListenerDisconnected");
        // Forwarded directly on the calling thread, with no main-thread hop, unlike the connected
        // callback.
        for (NotificationListener notificationListener : this.listeners) {
            notificationListener.onListenerDisconnected();
        }
    }

    @Override
    public void onListenerHintsChanged(final int hints) {
        Logger.debug("NotificationService", "onListenerHintsChanged");
        for (final NotificationListener notificationListener : this.listeners) {
            if (!isMainThread()) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        notificationListener.onListenerHintsChanged(hints);
                    }
                });
            } else {
                notificationListener.onListenerHintsChanged(hints);
            }
        }
    }

    @Override
    public void onNotificationChannelGroupModified(String pkg, UserHandle userHandle, NotificationChannelGroup notificationChannelGroup, int modificationType) {
        Logger.debug("NotificationService", "onNotificationChannelGroupModified");
        // Channel-group changes go straight to the listeners on the calling thread, with the
        // arguments unchanged.
        for (NotificationListener notificationListener : this.listeners) {
            notificationListener.onNotificationChannelGroupModified(pkg, userHandle, notificationChannelGroup, modificationType);
        }
    }

    @Override
    public void onNotificationChannelModified(String pkg, UserHandle userHandle, NotificationChannel notificationChannel, int modificationType) {
        Logger.debug("NotificationService", "onNotificationChannelModified");
        // Channel changes are likewise forwarded synchronously on the calling thread.
        for (NotificationListener notificationListener : this.listeners) {
            notificationListener.onNotificationChannelModified(pkg, userHandle, notificationChannel, modificationType);
        }
    }

    @Override
    public void onNotificationPosted(final StatusBarNotification statusBarNotification) {
        Logger.debug("NotificationService", "onNotificationPosted");
        // A null notification is logged and dropped, so listeners never receive null from this
        // callback.
        if (statusBarNotification == null) {
            Logger.debug("NotificationService", "StatusBarNotification instance is null");
            return;
        }
        // The parameter is final so each anonymous Runnable can capture it for the deferred call.
        for (final NotificationListener notificationListener : this.listeners) {
            if (!isMainThread()) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        notificationListener.onNotificationPosted(statusBarNotification);
                    }
                });
            } else {
                notificationListener.onNotificationPosted(statusBarNotification);
            }
        }
    }

    @Override
    public void onNotificationRankingUpdate(final NotificationListenerService.RankingMap rankingMap) {
        Logger.debug("NotificationService", "onNotificationRankingUpdate");
        for (final NotificationListener notificationListener : this.listeners) {
            // Ranking maps follow the same pattern: a direct call on the main thread, otherwise
            // one posted Runnable per listener.
            if (!isMainThread()) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        notificationListener.onNotificationRankingUpdate(rankingMap);
                    }
                });
            } else {
                notificationListener.onNotificationRankingUpdate(rankingMap);
            }
        }
    }

    @Override
    public void onNotificationRemoved(final StatusBarNotification statusBarNotification) {
        Logger.debug("NotificationService", "onNotificationRemoved");
        // Null removals are dropped, as they are for posted notifications.
        if (statusBarNotification == null) {
            Logger.debug("NotificationService", "StatusBarNotification instance is null");
            return;
        }
        for (final NotificationListener notificationListener : this.listeners) {
            if (!isMainThread()) {
                postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        notificationListener.onNotificationRemoved(statusBarNotification);
                    }
                });
            } else {
                notificationListener.onNotificationRemoved(statusBarNotification);
            }
        }
    }
}
