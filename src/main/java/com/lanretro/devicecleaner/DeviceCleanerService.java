package com.lanretro.devicecleaner;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.core.cleaner.AppCleanCallback;
import lib.core.cleaner.AppUninstallCleanTask;
import lib.core.cleaner.CleanCallback;
import lib.core.cleaner.CleanTask;
import lib.core.cleaner.CleanerCore;
import lib.core.cleaner.ScanComponent;
import lib.core.cleaner.ScanItem;
import lib.core.cleaner.ScanResultStore;
import lib.core.cleaner.ShutdownCallback;
import lib.core.cleaner.ShutdownTask;
import com.lanretro.symlog.Logger;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Core Device cleaner service, it holds everything about scanning, components, cleaners.
 */
public class DeviceCleanerService extends Service {

    static final String ACTION_PREFIX = "device_cleaner.intent.action";
    static final String ACTION_START_SCAN = ACTION_PREFIX + ".ACTION_START_SCAN";
    static final String ACTION_STOP_SCAN = ACTION_PREFIX + ".ACTION_STOP_SCAN";

    static final String ACTION_STAT_CLEAN_FOR_APP_UNINSTALL = ACTION_PREFIX + ".ACTION_STAT_CLEAN_FOR_APP_UNINSTALL";
    static final String ACTION_START_CLEAN = ACTION_PREFIX + ".ACTION_START_CLEAN";

    static final String EXTRA_CLEAN_FOR_APP_PKG = "device_cleaner.intent.extrea.EXTRA_CLEAN_FOR_APP_PKG";


    //instance of its own binder
    public final IBinder binder = new LocalBinder();
    /**
     * Copy-on-write list so listeners can be added or removed while callbacks iterate over it.
     */
    public final List<ScanListener> listeners = new CopyOnWriteArrayList<>();
    public ServiceState state = ServiceState.IDLE;
    /**
     * cleaning action queue to process one after another
     */
    public Queue<Intent> pendingIntents = new LinkedList<>();
    /**
     * Non-null while an action is running; onStartCommand uses this to avoid running two at once.
     */
    public Intent currentIntent;

    public CleanerCore cleaner;
    /**
     * Latest start id, used by stopSelf so a newer start request keeps the service alive.
     */
    public int lastStartId;

    public static void startCleanerService(@NonNull final Context context, @NonNull final Intent intent, @Nullable final Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // On O and later a foreground service needs a notification on an existing channel, so
            // a missing one fails fast here.
            if (notification == null || null == notificationManager || null == notificationManager.getNotificationChannel(notification.getChannelId())) {
                throw new IllegalStateException("missing notification or channel, android O or higher service needs call to setNotification() and it must create a channel for that notification");
            }
            // The notification travels in the intent so onStartCommand can call startForeground
            // with it.
            intent.putExtra("parceled_notification", notification);
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Process the pending actions
     */
    public final void processNextIntent() {
        // An empty queue stops the service; otherwise one action runs, and its finish callback
        // calls back here for the next.
        currentIntent = pendingIntents.poll();
        if (currentIntent == null) {
            stopSelf(lastStartId);
        } else {
            switch (currentIntent.getAction()) {
                case ACTION_START_SCAN:
                    state = ServiceState.SCANNING;
                    cleaner.startScan();
                    break;
                case ACTION_START_CLEAN:
                    state = ServiceState.CLEANING;
                    // The state is set to CLEANING before this check, so it stays CLEANING if the
                    // exception is thrown.
                    if (cleaner.cleanTask != null) {
                        throw new IllegalStateException("clean is already started");
                    }
                    cleaner.callback.onCleanStarted();
                    ScanResultStore store = cleaner.resultStore;
                    // The service-started clean always removes only the selected items.
                    new CleanTask(store, DeviceCleaner.TaskState.SELECTED, new CleanCallback(cleaner)).executeOnExecutor(store.executor, new Void[0]);
                    break;
                case ACTION_STAT_CLEAN_FOR_APP_UNINSTALL:
                    state = ServiceState.CLEANING;
                    String appPkg = currentIntent.getStringExtra(EXTRA_CLEAN_FOR_APP_PKG);
                    if (cleaner.cleanTask != null) {
                        throw new IllegalStateException("clean is already started");
                    }
                    new AppUninstallCleanTask(cleaner, appPkg, new AppCleanCallback(cleaner)).executeOnExecutor(cleaner.executor, new Void[0]);
                    break;
                default:
                    Logger.warn("DeviceCleanerService", "unknown action : " + currentIntent.getAction());
                    break;
            }

            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels notification id 1, the id passed to startForeground in onStartCommand.
            notificationManager.cancel(1);
            // Do not stop service here waits for clean to finish.
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cleaner = new CleanerCore(this, coreCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Components are released and replaced by an empty list before the store shutdown runs on
        // its executor.
        for (ScanComponent component : cleaner.components) {
            component.release();
        }
        cleaner.components = Collections.emptyList();
        ScanResultStore store = cleaner.resultStore;
        new ShutdownTask(store, new ShutdownCallback(cleaner)).executeOnExecutor(store.executor, new Void[0]);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Throws on O and later when the extra is missing; a null intent would fail here
            // before the null check below.
            Notification notification = intent.getParcelableExtra("parceled_notification");
            if (null == notification) {
                throw new IllegalStateException("A notification for this service was not set by the calling application");
            }
            // Must run soon after startForegroundService or the system stops the app.
            startForeground(1, notification);
        }

        lastStartId = startId;
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case ACTION_START_SCAN:
                case ACTION_START_CLEAN:
                case ACTION_STAT_CLEAN_FOR_APP_UNINSTALL:
                    pendingIntents.add(intent);
                    // Starts work only when nothing is running; a queued intent waits for the
                    // current action's finish callback.
                    if (currentIntent == null && pendingIntents.size() <= 1) {
                        processNextIntent();
                    }
                    break;
                case ACTION_STOP_SCAN:
                    ScanComponent current = cleaner.currentComponent;
                    if (current != null) {
                        current.stop();
                        // Stopping clears the current component and the scan queue, so the scan
                        // does not continue to later components.
                        cleaner.currentComponent = null;
                    }
                    if (cleaner.scanQueue != null) {
                        cleaner.scanQueue = null;
                    }
                    break;
                default:
                    Logger.warn("DeviceCleanerService", "unknown action : " + intent.getAction());
                    break;
            }
            // An idle state after handling the intent, such as a stop or an unknown action, stops
            // the service at once.
            if (state == ServiceState.IDLE) {
                stopSelf(lastStartId);
            }
        }
        // Not sticky: the system will not restart the service with a null intent after it is
        // killed.
        return START_NOT_STICKY;
    }

    /**
     * Callbacks from the cleaner components
     */
    public final CleanerCore.Callback coreCallback = new CleanerCore.Callback() {
        @Override
        public void onScanStarted() {
            Logger.debug("DeviceCleanerService", "scan started");
            for (ScanListener listener : listeners) {
                listener.onScanStarted();
            }
        }

        @Override
        public void onComponentScanned(Collection<ScanItem> item, long count) {
            for (ScanListener listener : listeners) {
                listener.onComponentScanned(count);
            }
        }

        @Override
        public void onItemFound(ScanItem file, long count) {
            for (ScanListener listener : listeners) {
                listener.onItemFound(file, count);
            }
        }

        @Override
        public void onScanStopped(ScanComponent scanner, int found, long count) {
            String.format(Locale.US, "[%s] scan stopped", scanner.getName());
            for (ScanListener listener : listeners) {
                listener.onScanStopped(scanner.getId(), found, count);
            }

        }

        @Override
        public void onScanFinished(long count) {
            String.format(Locale.US, "all component finished scan [%d]", count);
            // Back to IDLE before processing the next queued intent, which may set a new state.
            state = ServiceState.IDLE;
            for (ScanListener listener : listeners) {
                listener.onScanFinished(count);
            }
            processNextIntent();
        }

        @Override
        public void onCleanStarted() {
            for (ScanListener listener : listeners) {
                listener.onCleanStarted();
            }
        }

        @Override
        public void onCleanFinished(Collection<ScanItem> deleteSuccessList, Collection<ScanItem> deleteFailureList, long timeMs) {
            String.format(Locale.US, "all component finished clean [%d]", timeMs);
            // As with scans, IDLE is restored before processNextIntent runs the next action or
            // stops the service.
            state = ServiceState.IDLE;
            for (ScanListener listener : listeners) {
                listener.onCleanFinished(deleteSuccessList, deleteFailureList, timeMs);
            }
            processNextIntent();
        }
    };


    /**
     * Binder class, gives access to the bound service
     */
    public class LocalBinder extends Binder {
        /**
         * Returns the running service instance; valid only for in-process binds.
         */
        DeviceCleanerService getService() {
            return DeviceCleanerService.this;
        }
    }

    /**
     * Single scan listener
     */
    public interface ScanListener {
        /**
         * Scan of all components finished
         *
         * @param timeMs elapsed time
         */
        void onScanFinished(long timeMs);

        /**
         * Clean of all components done
         */
        void onCleanFinished(Collection<ScanItem> deleteSuccessList, Collection<ScanItem> deleteFailureList, long timeMs);

        /**
         * Scan of all components started
         */
        void onScanStarted();

        /**
         * Scan of a component stopped.
         * Check {@link #onScanFinished} if you need a callback after full scan
         * Do not call clean operations in this
         */
        void onScanStopped(int found, int progress, long timeMs);

        /**
         * Each time a component is scanned. This is helpful to enable lots of custom features
         * Do not call clean operations in this
         *
         * @param found found elements of previous scan [{@link #onItemFound} will be call back multiple type before this]
         */
        void onComponentScanned(long found);

        /**
         * Clean started
         */
        void onCleanStarted();

        /**
         * Scan found an item.
         * <p>
         * Do not call clean operations in this
         * You can show the item in the UI, but checking at the same time, how big the file is or if the app is installed
         * may reduce performance of scan. UI frame drops can happen, maybe further synchronization is needed.
         *
         * @param item  the scanned item detials
         * @param count current length of the queue
         */
        void onItemFound(ScanItem item, long count);
    }

    public enum ServiceState {
        /**
         * Nothing is running
         */
        IDLE,
        /**
         * scanning is running inside
         */
        SCANNING,
        /**
         * cleaning is running inside
         */
        CLEANING,
    }
}
