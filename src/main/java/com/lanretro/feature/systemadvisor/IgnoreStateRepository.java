package com.lanretro.feature.systemadvisor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The risk types the user chose to ignore, kept across restarts; observers are told when one is
 * ignored or shown again.
 */
class IgnoreStateRepository {

    private static final String PREFS = "system_advisor_ignored_risks";

    private final SharedPreferences prefs;
    private final List<RefreshListener> observers = new CopyOnWriteArrayList<>();

    IgnoreStateRepository(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    final boolean isIgnored(Risk risk) {
        return prefs.getBoolean(Integer.toString(risk.getType()), false);
    }

    final void setIgnored(Risk risk, boolean ignored) {
        if (ignored) {
            prefs.edit().putBoolean(Integer.toString(risk.getType()), true).apply();
        } else {
            prefs.edit().remove(Integer.toString(risk.getType())).apply();
        }
        notifyObservers();
    }

    final void clearIgnored() {
        prefs.edit().clear().apply();
        notifyObservers();
    }

    final void addObserver(RefreshListener observer) {
        observers.add(observer);
    }

    final void removeObserver(RefreshListener observer) {
        observers.remove(observer);
    }

    private void notifyObservers() {
        for (RefreshListener observer : observers) {
            observer.onRefresh();
        }
    }
}
