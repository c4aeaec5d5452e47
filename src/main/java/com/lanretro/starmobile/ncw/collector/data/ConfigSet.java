/*
 * Holds a set of names together with a size fixed at construction; perform hands the set to
 * CollectorUtils.clearShallow so that the holder can be reused.
 */
package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.collector.Callback;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.util.HashSet;
import java.util.Set;

public final class ConfigSet implements Callback {
    private final int size;
    public Set<String> names;

    public ConfigSet(int size) {
        names = new HashSet<>();
        this.size = size;
    }

    @Override
    public final void perform() {
        CollectorUtils.clearShallow((Object) names);
    }
}
