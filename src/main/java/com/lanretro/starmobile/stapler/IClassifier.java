package com.lanretro.starmobile.stapler;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * Contract for a classifier plugged into the scanner; initialize and loadSource signal failure
 * with StaplerException.
 */
public abstract interface IClassifier extends ClassifierInfo
{
  public abstract boolean accepts(Request2 paramRequest, List<ScanAttributes> paramList);

  public abstract List<ScanAttributes> filter(Request2 paramRequest, List<ScanAttributes> paramList);

  public abstract List<String> getNames();

  public abstract Object getSetting(String paramString)
    throws StaplerException;

  public abstract RecordProcessor getSettings();

  public abstract void initialize(Context paramContext, File paramFile)
    throws StaplerException;

  public abstract void loadSource(CacheEntry paramCacheEntry, File paramFile)
    throws StaplerException;

  public abstract boolean matches(Request2 paramRequest);

  public abstract void reset();
}
