/*
 * Contract for a pluggable classifier: it is set up with an Android Context and a storage
 * directory, loads sources tied to cache entries, tests requests with matches or accepts, narrows
 * scan attribute lists with filter, exposes named settings and can be reset.
 */
package com.lanretro.starmobile.stapler;

import android.content.Context;

import java.io.File;
import java.util.List;

public abstract interface IClassifier extends ClassifierInfo
{
  public abstract boolean accepts(Request request, List<ScanAttributes> attributes);

  public abstract List<ScanAttributes> filter(Request request, List<ScanAttributes> attributes);

  public abstract List<String> getNames();

  public abstract Object getSetting(String key)
    throws StaplerException;

  public abstract RecordProcessor getSettings();

  public abstract void initialize(Context context, File storageDir)
    throws StaplerException;

  public abstract void loadSource(CacheEntry cacheEntry, File source)
    throws StaplerException;

  public abstract boolean matches(Request request);

  public abstract void reset();
}
