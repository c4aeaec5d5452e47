/*
 * Carries out two kinds of Oxygen tasks for backup: one starts a contact backup through
 * BackupOperationManager, and the other reports whether backup can run. A backup task stays in
 * pendingTasks from delivery until the manager reports completion or failure through this class's
 * listener methods. Those methods find the task again by the task id and recipe id placed in the
 * request bundle, then update its state.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.os.Bundle;

import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.feature.oxygenclient.TaskInfo;
import com.lanretro.feature.oxygenclient.TaskInfo$TaskState;
import com.lanretro.feature.oxygenclient.TaskInfo$TaskSubstate;
import com.lanretro.feature.oxygenclient.TaskInfoCallback;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.symlog.SymLogger;

import java.util.Iterator;
import java.util.LinkedList;

final class BackupTaskHandler implements BackupTaskListener, TaskInfoCallback {
    BackupOperationManager taskController;
    /**
     * Tasks waiting for a result; an entry is removed only on completion or failure.
     */
    LinkedList<TaskInfo> pendingTasks = new PendingTaskList(this);
    Context context;

    BackupTaskHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns null if either id is missing or if no pending task matches both.
     */
    private TaskInfo findTask(Bundle extras) {
        TaskInfo task = null;
        if (!extras.containsKey("backup.intent.extra.TASK_ID")) {
            return null;
        } else if (!extras.containsKey("backup.intent.extra.RECIPE_ID")) {
            return null;
        } else {
            String taskId = extras.getString("backup.intent.extra.TASK_ID");
            String recipeId = extras.getString("backup.intent.extra.RECIPE_ID");
            Iterator<TaskInfo> iterator = this.pendingTasks.iterator();

            while(iterator.hasNext()) {
                TaskInfo info = iterator.next();
                // Both ids must match, and the first match wins.
                if (info.getTask().getInstanceId().equals(taskId) && info.getRecipeInfo().getRecipe().getInstanceId().equals(recipeId)) {
                    task = info;
                    break;
                }
            }

            return task;
        }
    }

    private int getBackupState() {
        BackupFactory.getInstance();
        return BackupFactory.getLicenseStatus(this.context).getStatus();
    }

    @Override
    public final void deliver(TaskInfo task) {
        String taskType = task.getTask().getTypeId();
        // Type ids other than the two registered ones are only logged.
        if (!taskType.equals("26157d94-c757-48cc-8c08-af916cc9a911")) {
            if (taskType.equals("fbd413f4-e3ad-4510-9bea-a82df1d1b44d")) {
                TaskInfo$TaskSubstate substate;
                // Any non-zero state reports FEATURE_NOT_ENABLED. With state 0, the result depends
                // on whether every permission in BackupLoaderController.permissions is granted.
                if (0 != this.getBackupState()) {
                    substate = TaskInfo$TaskSubstate.FEATURE_NOT_ENABLED;
                } else {
                    new PermissionUtils();
                    if (PermissionUtils.hasAllPermissions(this.context, BackupLoaderController.permissions)) {
                        substate = TaskInfo$TaskSubstate.SUCCESS;
                    } else {
                        substate = TaskInfo$TaskSubstate.CONTACTS_PERMISSION_DENIED;
                    }
                }

                int stateNumber = substate.number();
                new StringBuilder("CanBackup state: ").append(stateNumber);
                // The state number is stored in the accounts status before the task is finished.
                OxygenClient.getInstance().getAccountsStatus().setInt("/24/Features/Capability/Backup", "State", stateNumber).commit();
                task.updateState(TaskInfo$TaskState.FINISHED, substate);
            } else {
                SymLogger.error("BUFeatureBootstrap", "Unknown task type id - " + taskType);
            }

        } else {
            // Added before the request starts, so the callbacks can find it, including the
            // immediate failure below.
            this.pendingTasks.add(task);
            Bundle bundle = new Bundle();
            bundle.putString("backup.intent.extra.TASK_ID", task.getTask().getInstanceId());
            bundle.putString("backup.intent.extra.RECIPE_ID", task.getRecipeInfo().getRecipe().getInstanceId());
            // Requests started from a task are marked not cancelable and skip comparing against
            // the last backup's checksum.
            bundle.putBoolean("backup.intent.extra.IS_CANCELABLE", false);
            bundle.putBoolean("backup.intent.extra.COMPARE_LAST_BACKUP_CHECKSUM", false);
            // With a non-zero state the task fails at once through onTaskFailed. Because the
            // bundle carries no exception, it finishes with UPLOADING_FAILED and is removed.
            if (0 != this.getBackupState()) {
                this.onTaskFailed(1, bundle);
            } else {
                // Created once and reused, with this handler as its listener.
                if (this.taskController == null) {
                    this.taskController = new BackupOperationManager(this.context, this);
                }

                this.taskController.startBackupContacts(bundle);
            }

        }
    }

    @Override
    public final void onTaskStarted(int taskType, Bundle data) {
        TaskInfo task = this.findTask(data);
        if (task != null) {
            task.updateState(TaskInfo$TaskState.RUNNING, TaskInfo$TaskSubstate.ALREADY_RUN);
        }

    }

    @Override
    public final void onTaskProgress(int taskType, Bundle progressData) {
    }

    /**
     * The matched task finishes with SUCCESS and is dropped from the pending list.
     */
    @Override
    public final void onTaskCompleted(int taskType, Bundle data) {
        TaskInfo task = this.findTask(data);
        if (task != null) {
            task.updateState(TaskInfo$TaskState.FINISHED, TaskInfo$TaskSubstate.SUCCESS);
            this.pendingTasks.remove(task);
        }

    }

    @Override
    public final void onTaskFailed(int taskType, Bundle data) {
        // The matched task finishes with a substate derived from the exception in the bundle, then
        // is dropped.
        TaskInfo task = this.findTask(data);
        if (task != null) {
            task.updateState(TaskInfo$TaskState.FINISHED, mapFailureToSubstate(data));
            this.pendingTasks.remove(task);
        }

    }

    /**
     * The first matching branch sets the substate, and anything unmatched stays UPLOADING_FAILED.
     * For a network exception only status codes 408, 413 and 503 change it, so a response of 500,
     * or no response at all, keeps UPLOADING_FAILED.
     */
    private static TaskInfo$TaskSubstate mapFailureToSubstate(Bundle extras) {
        TaskInfo$TaskSubstate substate = TaskInfo$TaskSubstate.UPLOADING_FAILED;
        if (extras.getSerializable("backup.intent.extra.BACKUP_EXCEPTION") == null) {
            return substate;
        } else {
            BackupException exception = (BackupException)extras.getSerializable("backup.intent.extra.BACKUP_EXCEPTION");
            if (exception instanceof BackupAuthFailedException) {
                substate = TaskInfo$TaskSubstate.SESSION_EXPIRED;
            } else if (exception instanceof BackupFileCreationFailedException) {
                substate = TaskInfo$TaskSubstate.BACKUP_CREATION_FAILED;
            } else if (exception instanceof BackupExportFailedException) {
                substate = TaskInfo$TaskSubstate.EXPORT_CONTACTS_FAILED;
            } else if (exception instanceof BackupNetworkException) {
                if (exception.getResponse() != null) {
                    int code = exception.getResponse().getStatusCode();
                    if (code == 408) {
                        substate = TaskInfo$TaskSubstate.CONNECTION_TIMEOUT;
                    } else if (code == 413) {
                        substate = TaskInfo$TaskSubstate.NO_SPACE_ON_SERVER;
                    } else if (code == 503) {
                        substate = TaskInfo$TaskSubstate.SERVICE_UNAVAILABLE;
                    }
                }
            } else if (exception instanceof BackupExportFailedException) {
                substate = TaskInfo$TaskSubstate.BACKUP_CREATION_FAILED;
            } else if (exception.getCause() instanceof SecurityException) {
                substate = TaskInfo$TaskSubstate.CONTACTS_PERMISSION_DENIED;
            }

            return substate;
        }
    }
}
