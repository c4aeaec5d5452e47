package com.lanretro.featurelib;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

/**
 * Runs the app's live update: the scan engine's components first, then those of each created
 * feature that has a patcher, one runner after the other. While it runs it broadcasts
 * intent.action.liveupdate_status with state 1 and the overall progress; at the end state 2, or 3
 * when it stopped on an error, with the last status and the components it processed.
 */
final class LiveUpdateManager implements LiveUpdateListener {
    private static final String TAG = "LiveUpdateManager";

    private final App app;
    private final Deque<LiveUpdateRunner> runners = new ArrayDeque<>();
    private final ArrayList<HashMap<String, String>> completedComponents = new ArrayList<>();
    private HashMap<String, String> settings;
    private int runnerCount;
    private int progress;
    private boolean running;

    LiveUpdateManager(@NonNull App app) {
        this.app = app;
    }

    /**
     * @param userInitiated a user's update runs on any network, a scheduled one on Wi-Fi only
     * @return true when an update runs, false when there is nothing to update
     */
    boolean start(boolean userInitiated) {
        if (running) {
            return true;
        }
        runners.clear();
        LiveUpdateRunner engine = ThreatScanner.getInstance().getLuPatcher();
        if (engine != null) {
            runners.add(engine);
        }
        for (Feature feature : app.getFeatures().values()) {
            LiveUpdateRunner runner = feature.isCreated() ? feature.getLuPatcher() : null;
            if (runner != null) {
                runners.add(runner);
            }
        }
        if (runners.isEmpty()) {
            return false;
        }
        settings = new HashMap<>();
        settings.put("lu.settings.wifi_only", String.valueOf(!userInitiated));
        runnerCount = runners.size();
        progress = 0;
        completedComponents.clear();
        running = true;
        runners.poll().run(settings, this);
        return true;
    }

    /**
     * The runners not started yet are dropped; the one running finishes its components.
     */
    void stop() {
        runners.clear();
    }

    int getProgress() {
        return progress;
    }

    @Override
    public void onProgress(int percent) {
        int done = runnerCount - runners.size() - 1;
        progress = (done * 100 + percent) / runnerCount;
        Intent intent = new Intent("intent.action.liveupdate_status");
        intent.putExtra("intent.extra.liveupdate.state", 1);
        intent.putExtra("intent.extra.liveupdate.progress", progress);
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
    }

    @Override
    public void onFinished(String lastStatus, List<LiveUpdateComponent> components) {
        for (LiveUpdateComponent component : components) {
            HashMap<String, String> info = new HashMap<>(component.componentInfo);
            info.put("lu.observer.component_status", component.status);
            completedComponents.add(info);
        }
        boolean failed = lastStatus != null && lastStatus.startsWith("lu.observer.status.error_");
        if (!failed && !runners.isEmpty()) {
            runners.poll().run(settings, this);
            return;
        }
        SymLogger.debug(TAG, "live update finished: " + lastStatus);
        running = false;
        progress = 100;
        Intent intent = new Intent("intent.action.liveupdate_status");
        intent.putExtra("intent.extra.liveupdate.state", failed ? 3 : 2);
        intent.putExtra("intent.extra.liveupdate.progress", progress);
        intent.putExtra("intent.extra.liveupdate.result_status", lastStatus);
        intent.putExtra("intent.extra.liveupdate.completed_components", new ArrayList<>(completedComponents));
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
    }
}
