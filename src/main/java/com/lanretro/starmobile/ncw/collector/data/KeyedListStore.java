/*
 * Groups items of type T into lists under String keys, in a ConcurrentHashMap. add creates a
 * LinkedList for a key the first time that key is used. getList returns a read-only view of a
 * key's list, and perform clears the whole store.
 */
package com.lanretro.starmobile.ncw.collector.data;

import com.lanretro.starmobile.ncw.collector.Callback;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KeyedListStore<T> implements Callback {
    
    public Map<String, List<T>> store = new ConcurrentHashMap<>();
 
    /**
     * Returns null for a key that has never been added; otherwise returns a read-only view of the
     * stored list that reflects later adds.
     */
    public final List<T> getList(String key) {
        if (store.get(key) == null) {
            return null;
        }
        return Collections.unmodifiableList(store.get(key));
    }

    @Override
    public final void perform() {
        CollectorUtils.clearShallow(store);
    }

    /**
     * The get-then-put for a new key is not atomic, and the LinkedList itself is not synchronized.
     */
    public final void add(String key, T data) {
        List<T>list = store.get(key);
        if (list == null) {
            list = new LinkedList<>();
            store.put(key, list);
        }
        list.add(data);
    }
}
