/*
 * Keeps two separate lists of integers, both guarded by this object's lock. perform clears both
 * lists through CollectorUtils.clearShallow, while the getters return read-only views.
 */
package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.collector.Callback;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class IntListPair implements Callback {
    private List<Integer> first;
    private List<Integer> second;

    public IntListPair() {
        this.first = new java.util.LinkedList<>();
        this.second = new java.util.LinkedList<>();
    }

    @Override
    public synchronized final void perform() {
        CollectorUtils.clearShallow((Object) first);
        CollectorUtils.clearShallow((Object) second);
    }

    public synchronized final void addFirst(int v) {
        first.add(v);
    }

    /**
     * Returns a read-only view of the live list and not a copy, so values added after the call
     * show through it.
     */
    public synchronized final Collection<Integer> getFirst() {
        return Collections.unmodifiableCollection(first);
    }

    public synchronized final void addSecond(int v) {
        second.add(v);
    }

    /**
     * Like getFirst, this returns a live read-only view, here of the second list.
     */
    public synchronized final Collection<Integer> getSecond() {
        return Collections.unmodifiableCollection(second);
    }

}
