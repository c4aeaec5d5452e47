package app.engine.tasks

import lib.core.cleaner.ScanItem

/**
 * The cleaner engine's task (a scanned item, lib.core.cleaner.ScanItem) as the item list names it:
 * only its id is used. Written from DeviceCleanerFragment's calls.
 */
object Task {
    /** A scanned item's id: its path. */
    data class TaskId(val path: String) {
        companion object {
            @JvmStatic
            fun of(item: ScanItem) = TaskId(item.path)
        }
    }
}
