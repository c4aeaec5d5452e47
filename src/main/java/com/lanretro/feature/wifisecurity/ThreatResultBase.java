/*
 * Base result type holding a label, a description and a growing list of integer ids. addId appends
 * duplicates too, and getIds returns the stored list itself rather than a copy.
 */
package com.lanretro.feature.wifisecurity;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * POJO class that stores result of Evil Twin and Access Point results.
 */
public abstract class ThreatResultBase {

    private final String label;

    private final String description;

    private List<Integer> ids;

    ThreatResultBase(@NonNull String label, String description) {
        this.label = label;
        this.description = description;
        ids = new ArrayList<>();
    }

    public final List<Integer> getIds() {
        return ids;
    }

    final void addId(int id) {
        ids.add(id);
    }
}
