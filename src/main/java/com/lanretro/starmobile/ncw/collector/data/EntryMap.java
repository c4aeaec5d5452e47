/*
 * Thread-safe map from a String key to a ConfigSet.
 */
package com.lanretro.starmobile.ncw.collector.data;

import java.util.concurrent.ConcurrentHashMap;

public class EntryMap extends ConcurrentHashMap<String, ConfigSet> {
}
