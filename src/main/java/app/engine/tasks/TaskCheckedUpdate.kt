package app.engine.tasks

import com.lanretro.devicecleaner.DeviceCleaner
import lib.core.cleaner.ScanItem

/**
 * Checks or unchecks the given items of the cleaner's registry (the last scan's items): the
 * service's next clean deletes the checked ones. Written from DeviceCleanerFragment's call, which
 * creates it for its effect.
 */
class TaskCheckedUpdate(
    deviceCleaner: DeviceCleaner,
    taskRegistry: Map<Task.TaskId, ScanItem>,
    taskIds: Collection<Task.TaskId>,
    checked: Boolean
) {
    val updated: Int

    init {
        var count = 0
        synchronized(deviceCleaner) {
            for (id in taskIds) {
                val item = taskRegistry[id] ?: continue
                item.checked = checked
                count++
            }
        }
        updated = count
    }
}
