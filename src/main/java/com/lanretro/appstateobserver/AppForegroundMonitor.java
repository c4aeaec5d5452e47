package com.lanretro.appstateobserver;

import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the foreground app changes its monitors report (the accessibility monitor as monitor
 * 0, the polling service as monitor 1) and hands each change to the registered observers.
 */
public final class AppForegroundMonitor {

    /** Told of each change of the foreground component. */
    public interface Observer {
        void onForegroundChanged(ComponentName current, ComponentName previous);
    }

    private static AppForegroundMonitor sInstance;

    private final List<Observer> mObservers = new ArrayList<>();
    private final List<Integer> mRunningMonitors = new ArrayList<>();

    private AppForegroundMonitor() {
    }

    public static synchronized void init(Context context) {
        if (sInstance == null) {
            sInstance = new AppForegroundMonitor();
        }
    }

    public static synchronized boolean isInitialized() {
        return sInstance != null;
    }

    public static synchronized AppForegroundMonitor getInstance() {
        return sInstance;
    }

    public synchronized void registerObserver(Observer observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public synchronized void unregisterObserver(Observer observer) {
        mObservers.remove(observer);
    }

    public synchronized void onMonitorCreated(int monitorId) {
        if (!mRunningMonitors.contains(monitorId)) {
            mRunningMonitors.add(monitorId);
        }
    }

    public synchronized void onMonitorDestroyed(int monitorId) {
        mRunningMonitors.remove(Integer.valueOf(monitorId));
    }

    public void onForegroundChanged(int monitorId, ComponentName current, ComponentName previous) {
        List<Observer> observers;
        synchronized (this) {
            observers = new ArrayList<>(mObservers);
        }
        for (Observer observer : observers) {
            observer.onForegroundChanged(current, previous);
        }
    }
}
