package app.feature.cleaner.core

import app.engine.tasks.Task
import lib.core.cleaner.ScanItem

/**
 * The cleaner's item list: the last scan's items grouped by the component that found them (app
 * caches, junk files). Written from DeviceCleanerFragment and its adapter.
 */
class TaskModel(items: Collection<ScanItem>) {

    /** One category's items; its size is what its checked items free. */
    class TaskCategory(val componentId: Int, val items: List<ScanItem>) {
        val size: Long
            get() = items.sumOf { it.size }

        val selectedSize: Long
            get() = items.filter { it.checked }.sumOf { it.size }

        /** Checked when every item of it is. */
        val isChecked: Boolean
            get() = items.all { it.checked }

        val taskIds: List<Task.TaskId>
            get() = items.map { Task.TaskId.of(it) }
    }

    val categories: List<TaskCategory> = items.groupBy { it.componentId }.toSortedMap()
        .map { (componentId, list) -> TaskCategory(componentId, list) }

    val selectedSize: Long
        get() = categories.sumOf { it.selectedSize }

    val allUnselected: Boolean
        get() = categories.all { category -> category.items.none { it.checked } }
}
