package com.lanretro.feature.backup;

import com.lanretro.feature.oxygenclient.TaskInfo;

import java.util.LinkedList;

/**
 * Task list that stops and drops the handler's watcher once it becomes empty.
 */
class PendingTaskList
  extends LinkedList<TaskInfo>
{
  final BackupTaskHandler handler;
  
  PendingTaskList(BackupTaskHandler handler)
  {
    this.handler = handler;
  }
  
  public boolean remove(Object o)
  {
    boolean removed = super.remove(o);
    // Once the last task is gone, the handler's watcher is stopped and released
    if (size() <= 0)
    {
      this.handler.taskController.unregister();
      this.handler.taskController = null;
    }
    return removed;
  }
}
