/*
 * Callbacks for the stages of a backup task: start, progress, completion and failure. The task is
 * identified by an integer code, with details passed in a Bundle.
 */
package com.lanretro.feature.backup;

import android.os.Bundle;

public interface BackupTaskListener {
    void onTaskStarted(int taskCode, Bundle extras);

    void onTaskProgress(int taskCode, Bundle extras);

    void onTaskCompleted(int taskCode, Bundle extras);

    void onTaskFailed(int taskCode, Bundle extras);
}
