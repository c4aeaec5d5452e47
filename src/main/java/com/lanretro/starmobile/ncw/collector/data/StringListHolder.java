/*
 * List of strings guarded by this object's lock. getItems copies the list under the lock, so the
 * caller gets a fixed snapshot that later additions do not change.
 */
package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.collector.Callback;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This object is thread safe.
 */
public class StringListHolder implements Callback {
    private final List<String> items;

    public StringListHolder() {
        items = new java.util.LinkedList<>();
    }

    @Override
    public synchronized final void perform() {
        CollectorUtils.clearShallow((Object) items);
    }

    public synchronized final void addItem(String item) {
        items.add(item);
    }

    public synchronized final List<String> getItems() {
        // The copy is taken while the lock is held, so the returned list cannot change as other
        // threads add items.
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}
