/*
 * Thread-safe map from a String key to the AppInfo2 record for that key.
 */
package com.lanretro.starmobile.ncw.collector.data;

import java.util.concurrent.ConcurrentHashMap;

public class AppInfoMap extends ConcurrentHashMap<String, AppInfo2> {
}
