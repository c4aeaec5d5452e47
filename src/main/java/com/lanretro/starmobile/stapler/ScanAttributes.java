/*
 * Read-only view of scan attributes: lookup by name, plus priority, timestamp and an enabled flag.
 */
package com.lanretro.starmobile.stapler;

public abstract interface ScanAttributes extends ClassifierInfo
{
  public abstract Object getAttribute(String paramString);

  public abstract int getPriority();

  public abstract long getTimestamp();

  public abstract boolean isEnabled();
}
