package com.lanretro.feature.backup;

import com.lanretro.feature.oxygenclient.TaskInfo;

import java.util.LinkedList;

/**
 * Task list that stops and drops the handler's watcher once it becomes empty.
 */
class BackupFeatureBootstrap$BackupRecipeHandler$1
  extends LinkedList<TaskInfo>
{
  final BackupTaskHandler this$0;
  
  BackupFeatureBootstrap$BackupRecipeHandler$1(BackupTaskHandler handler)
  {
    this.this$0 = handler;
  }
  
  public boolean remove(Object o)
  {
    boolean removed = super.remove(o);
    // Once the last task is gone, the handler's watcher is stopped and released
    if (size() <= 0)
    {
      this.this$0.taskController.unregister();
      this.this$0.taskController = null;
    }
    return removed;
  }
}
