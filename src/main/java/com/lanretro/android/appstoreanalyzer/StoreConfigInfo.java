package com.lanretro.android.appstoreanalyzer;

/**
 * The config version of an app store, as AppStoreManager.getStoreConfig reports it.
 */
public final class StoreConfigInfo {
    public String id;
    public String packageName;
    public String version;
    public Integer versionCode;
    public Integer minApiLevel;
}
