/*
 * Interface through which a TaskInfo result is handed to its receiver.
 */
package com.lanretro.feature.oxygenclient;

public abstract interface TaskInfoCallback
{
  public abstract void deliver(TaskInfo taskInfo);
}
