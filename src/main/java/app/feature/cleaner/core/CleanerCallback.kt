package app.feature.cleaner.core

import app.engine.tasks.Task
import app.feature.cleaner.core.ui.CleanerView

/**
 * What the cleaner's item list presenter asks of its screen (DeviceCleanerFragment). Written from
 * the fragment's overrides.
 */
interface CleanerCallback {
    fun showTaskCategories(taskCategories: List<TaskModel.TaskCategory>)
    fun requestStoragePermission()
    fun showTutorial()
    fun setTasksChecked(taskIds: Collection<Task.TaskId>, checked: Boolean)
    fun showCleanButton(showAnimation: Boolean)
    fun startCleanButtonAnimation()
    fun stopCleanButtonAnimation(hideButtonAfter: Boolean)
    fun hideCleanButton(showAnimation: Boolean)
    fun showCleaningProgress(junkSize: Long, showAnimations: Boolean)
    fun showCleanedState()
    fun showUnselectedState(showAnimations: Boolean, allUnselected: Boolean)
    fun showCleanedSnackbar(clearedSize: Long)
    fun setCleanButtonEnabled(enable: Boolean)
    fun setProgressVisible(visible: Boolean)
    fun startReduceSizeAnimation(mOnReduceSizeAnimationListener: CleanerView.ReduceSizeListener)
}
