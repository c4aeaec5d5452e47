/*
 * Runs the push registration service as a process-wide singleton, which must be initialized with a
 * context before any registration call or checkInitialized throws. initialize builds one
 * RegistrationRegistry shared by the FCM registrar and the long poller, then registers a loopback
 * callback; that first registration starts the handler thread and the bump and connectivity
 * receivers. Later register calls add receivers or callbacks to the registry, and when they bring
 * in a new entity/channel pair they post a delayed re-register task on the handler thread.
 * Unregister calls remove them and either re-register the smaller set or, once the registry is
 * empty, shut down fully.
 */
package com.lanretro.spoc;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.lanretro.symlog.SymLogger;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Central point of access for SPOC functionality
 */
public final class SPOC {


    private static SPOC instance;
    Context context = null;

    private HandlerThread handlerThread;
    /**
     * Null until startup runs; scheduleReregister posts onto it, so startup must have happened
     * first.
     */
    Handler handler;

    BroadcastReceiver bumpReceiver;
    private BroadcastReceiver connectivityReceiver;

    /**
     * Volatile, so threads reading it outside the synchronized methods see the latest value. It
     * becomes REGISTERING when a re-register is scheduled and STOPPED on shutdown.
     */
    volatile SPOCState state = SPOCState.INIT;

    LongPoller poller;
    FCMRegistrar registrar;
    SPOCUtilities preferences;

    RegistrationRegistry registry;

    private SPOC() {

    }

    /**
     * Use this accessor to get an instance of the SPOC class
     *
     * @return The instance of the SPOC object
     */
    public static synchronized SPOC getInstance() {
        // Created lazily; the method's lock on the class keeps concurrent first calls from
        // creating two instances.
        if (null == SPOC.instance) {
            SPOC.instance = new SPOC();
        }

        return SPOC.instance;
    }

    /**
     * Initializes SPOC with the application context and registers the loopback callback.
     * Further calls after a successful initialization are ignored.
     *
     * @param context any context; its application context is kept
     */
    public synchronized void initialize(Context context) {

        if (null == context) {
            throw new IllegalArgumentException("invalid parameter, null or empty parameter.");
        }

        // A non-null context marks a completed initialize, so later calls keep the first context
        // and components.
        if (null != this.context) {
            SymLogger.warn("SPOC", "already initialized.");
            return;
        }

        // The application context is stored, so the singleton does not keep the caller's possibly
        // short-lived context.
        this.context = context.getApplicationContext();
        this.registry = new RegistrationRegistry();
        this.registrar = new FCMRegistrar(this.context, registry);
        this.poller = new LongPoller(this.context, registry);
        this.preferences = new SPOCUtilities(this.context);
        String entityId = preferences.getString("loopback_entity_id");
        // The loopback entity ID is generated once as fcm-loopback- plus a random UUID and
        // persisted, so later launches reuse the same ID.
        if (TextUtils.isEmpty(entityId)) {
            entityId = "fcm-loopback-" + UUID.randomUUID().toString();
            preferences.putString("loopback_entity_id", entityId);
        }
        // Channel 32 is used for the loopback pair. The registry was just created and is empty, so
        // this registration triggers startup.
        this.registerCallback(loopbackCallback, entityId, 32);
    }

    /**
     * Adds a new registration for an entity/channel to invoke the specified broadcast receiver.
     *
     * @param componentClz Target broadcast receiver class
     * @param entity       Entity guid
     * @param channel      Channel number
     */
    public synchronized void register(Class<? extends BroadcastReceiver> componentClz, String entity, int channel) {
        doRegisterReceiver(componentClz, entity, channel, null);
    }

    /**
     * Registers the specified callback to receive notifications for the specified entity and channel pair.
     *
     * @param callback BumpListener for notification callback
     * @param entity   Entity guid
     * @param channel  Channel number
     */
    public synchronized void registerCallback(BumpListener callback, String entity, int channel) {
        doRegisterCallback(callback, entity, channel, null);
    }

    /**
     * Registers the callback for the entity and channel of an app id (remote management's command
     * channel).
     */
    public synchronized void register(BumpListener callback, String entity, int channel, String appId) {
        doRegisterCallback(callback, entity, channel, appId);
    }

    private synchronized void doRegisterCallback(BumpListener callback, String entity, int channel, String appId) {
        // Only a channel of 0 is rejected, so any other int, including a negative one, passes this
        // check.
        if (null == callback || TextUtils.isEmpty(entity) || 0 == channel) {
            throw new IllegalArgumentException("Invalid argument. entity=" + entity + " channel=" + channel);
        }

        checkInitialized();
        SymLogger.debug("SPOC", String.format(Locale.US, "register %s:%d (appid = %s)", entity, channel, appId));
        // Both flags are taken before the add, because afterwards the registry is never empty and
        // the pair always exists.
        boolean isRegistryEmpty = registry.isEmpty();
        boolean isNewRegistration = !registry.hasRegistration(entity, channel);
        registry.addCallback(entity, channel, appId, callback);

        // Example: with only the loopback pair present, registering X on channel 5 is not the
        // first entry but is a new pair, so a re-register is posted 100 ms later. Adding a second
        // callback to X:5 afterwards schedules nothing.
        if (isRegistryEmpty) {
            startup();
        } else if (isNewRegistration) {
            scheduleReregister(false);
        }
    }

    private synchronized void doRegisterReceiver(Class<? extends BroadcastReceiver> receiverClz, String entity, int channel, String appId) {
        if (null == receiverClz || TextUtils.isEmpty(entity) || 0 == channel) {
            throw new IllegalArgumentException("Invalid argument. entity=" + entity + " channel=" + channel);
        }

        this.checkInitialized();
        SymLogger.debug("SPOC", String.format(Locale.US, "register %s:%d (appid = %s)", entity, channel, appId));
        boolean isRegistryEmpty = registry.isEmpty();
        boolean isNewRegistration = !registry.hasRegistration(entity, channel);
        // componentFor builds a fresh ComponentName on each call; registry lookups still match
        // because ComponentName equality compares package and class name.
        registry.addReceiver(entity, channel, appId, componentFor(receiverClz));

        if (isRegistryEmpty) {
            startup();
        } else if (isNewRegistration) {
            scheduleReregister(false);
        }
    }

    /**
     * unregister a BroadcastReceiver
     *
     * @param componentClz the BroadcastReceiver
     */
    public synchronized boolean unregister(Class<? extends BroadcastReceiver> componentClz) {

        checkInitialized();

        // Entries are collected before removal so the check below can tell which of their pairs
        // vanished entirely.
        List<RegistrationEntry> entries = registry.findByReceiver(componentFor(componentClz));
        boolean removed = registry.removeReceiver(componentFor(componentClz));
        if (removed) {
            boolean foundInvalidated = false;
            for (RegistrationEntry entry : entries) {
                // A pair is gone only when this receiver was its last listener; pairs that keep
                // other listeners need no re-register.
                if (!registry.hasRegistration(entry.entity, entry.channel)) {
                    foundInvalidated = true;
                    break;
                }
            }
            // An empty registry leads to a full shutdown, which also clears the registry and quits
            // the handler thread. Otherwise a re-register is needed only when a pair was lost, to
            // send the reduced registration set.
            if (registry.isEmpty()) {
                shutdown(true);
            } else if (foundInvalidated) {
                scheduleReregister(false);
            }
        }

        return removed;
    }

    /**
     * unregister a callback
     *
     * @param callback the callback
     */
    public synchronized boolean unregisterCallback(BumpListener callback) {
        if (null == callback) {
            throw new IllegalArgumentException("Invalid parameter, can not unregister null callback.");
        }
        checkInitialized();
        // Follows the same sequence as unregister, applied to callbacks.
        List<RegistrationEntry> entries = registry.findByCallback(callback);
        boolean removed = registry.removeCallback(callback);
        if (removed) {
            boolean foundInvalidated = false;
            for (RegistrationEntry entry : entries) {
                if (!registry.hasRegistration(entry.entity, entry.channel)) {
                    foundInvalidated = true;
                    break;
                }
            }
            if (registry.isEmpty()) {
                shutdown(true);
            } else if (foundInvalidated) {
                scheduleReregister(false);
            }
        }

        return removed;
    }

    private void startup() {
        SymLogger.info("SPOC", "startup SPOC");

        // A new handler thread is created on every startup; after a full shutdown the old thread
        // has quit, and the new one replaces it.
        handlerThread = new HandlerThread("SpocThread");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());

        // Receivers are registered only when absent. A full shutdown sets them to null, so a later
        // startup registers them again.
        if (null == bumpReceiver) {
            bumpReceiver = new BumpReceiver(this);
            // The bump receiver listens on the local broadcast manager, so only broadcasts sent
            // inside this app reach it.
            LocalBroadcastManager.getInstance(this.context).registerReceiver(bumpReceiver, new IntentFilter("com.lanretro.spoc.ACTION_SPOC_BUMP_INTERNAL"));
        }

        if (null == connectivityReceiver) {
            this.connectivityReceiver = new NetworkChangeReceiver(this);
            context.registerReceiver(this.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }

    }

    synchronized void scheduleReregister(boolean cancelPendingRegistrations) {
        SymLogger.debug("SPOC", "re-register SPOC, state = " + state + " withDelay = " + cancelPendingRegistrations);

        poller.registerListeners();
        // Removes any re-register task still pending under the same token, so rapid registrations
        // collapse into the single task posted below.
        handler.removeCallbacksAndMessages("TOKEN_REGISTER_TASK");
        poller.startPolling();
        // true delays the task by 10 seconds (10000 ms) and false by 100 ms; the target time is on
        // the uptime clock that postAtTime expects.
        long delay = cancelPendingRegistrations ? 10 * DateUtils.SECOND_IN_MILLIS : 100;
        long time = SystemClock.uptimeMillis() + delay;
        SymLogger.debug("SPOC", "schedule re-register at " + time);
        state = SPOCState.REGISTERING;
        handler.postAtTime(new RegisterRunnable(this), "TOKEN_REGISTER_TASK", time);
    }

    void shutdown(boolean isFullShutDown) {
        SymLogger.debug("SPOC", "spoc shutdown, state=" + state + ", isFullShutDown=" + isFullShutDown);
        // A second shutdown while STOPPED returns at once, so the receivers are not unregistered
        // twice.
        if(state == SPOCState.STOPPED) return;
        if (isFullShutDown) {
            if (null != bumpReceiver) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(bumpReceiver);
                bumpReceiver = null;
            }

            if (connectivityReceiver != null) {
                context.unregisterReceiver(connectivityReceiver);
                connectivityReceiver = null;
            }

            // Because the registry is cleared, a later registration finds it empty and runs
            // startup again.
            registry.clear();
            handlerThread.quit();
        }
        poller.registerListeners();

        state = SPOCState.STOPPED;
    }

    private void checkInitialized() {

        if (null == this.context) {
            throw new IllegalStateException("Not initiallized");
        }

    }

    private BumpListener loopbackCallback = new LoopbackCallback(this);

    /**
     * Get polling object
     */
    LongPoller getPoller() {
        return poller;
    }

    private ComponentName componentFor(Class<? extends BroadcastReceiver> theClass) {
        // The package comes from the application context, so the component always points into this
        // app.
        return new ComponentName(this.context.getApplicationContext(), theClass.getName());
    }

    /**
     * Sends a bump broadcast for the entity/channel directly to the given receiver component.
     */
    void sendBumpToReceiver(ComponentName receiver, String entity, int channel, byte[] payload) {
        Intent intent = new Intent("com.lanretro.spoc.ACTION_SPOC_BUMP");
        // Setting the component makes the intent explicit, so it is delivered only to that
        // receiver class.
        intent.setComponent(receiver);
        intent.putExtra("com.lanretro.spoc.EXTRA_SPOC_ENTITY", entity);
        intent.putExtra("com.lanretro.spoc.EXTRA_SPOC_CHANNEL", channel);
        intent.putExtra("com.lanretro.spoc.EXTRA_SPOC_PAYLOAD", payload);
        context.sendBroadcast(intent);
    }

    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("SPOC status is " + state + ".\n");
        // context is assigned only in initialize, so whether it is null shows whether
        // initialization happened.
        if (null == this.context) {
            result.append("SPOC is not initialized.\n");
        } else {
            result.append("SPOC is initialized.\n");
            if (this.registrar.getRegisterStatus() != FCMRegistrar$RegisterStatus.WORKING) {
                result.append("Long polling is working.\n");
            } else {
                result.append("Long polling is not working, only use FCM to receive push messages.\n");
            }
            result.append("Current network FCM reachability cache status: " + this.registrar.getRegisterStatus() + "\n");
        }

        return result.toString();
    }
}
