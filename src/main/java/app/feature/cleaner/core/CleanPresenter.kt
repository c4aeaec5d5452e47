package app.feature.cleaner.core

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.engine.tasks.Task
import app.feature.cleaner.core.ui.CleanerView
import cleaner.ui.BasePresenter
import cleaner.ui.PermissionListener
import com.lanretro.devicecleaner.DeviceCleaner
import com.lanretro.devicecleaner.DeviceCleanerService
import com.lanretro.symlog.Logger
import com.pritario.feature.devicecleaner.framework.Compatibility
import lib.core.cleaner.ScanItem
import platform.security.cleaner.core.CleanerNotifier

/**
 * The cleaner's item list presenter: shows the last scan's items by category, keeps the header's
 * size to the checked ones, and cleans them through the cleaner's service (which deletes the
 * checked items). Written from DeviceCleanerFragment's calls.
 */
class CleanPresenter(callback: CleanerCallback) : BasePresenter(), PermissionListener, DeviceCleaner.CleanerListener {

    /** The screen; null once its view is gone. */
    var callback: CleanerCallback? = callback

    val context: Context = (callback as Fragment).requireContext().applicationContext

    val deviceCleaner = DeviceCleaner(context)

    var storagePermissionGranted = false

    /** Set when a clean waits for the storage permission; it starts once the permission is given. */
    var cleanAfterPermission = false

    private var cleaning = false

    /** Connects to the cleaner's service and lists what the last scan found. */
    fun start() {
        deviceCleaner.notification = CleanerNotifier(context).scanNotification()
        deviceCleaner.registerListener(this)
        loadTasks()
    }

    private fun loadTasks() {
        callback?.setProgressVisible(true)
        deviceCleaner.runTask(DeviceCleaner.TaskState.ALL, object : DeviceCleaner.ResultCallback {
            override fun onResult(res: Collection<ScanItem>) {
                deviceCleaner.taskRegistry.clear()
                for (item in res) {
                    deviceCleaner.taskRegistry[Task.TaskId.of(item)] = item
                }
                val view = callback ?: return
                view.setProgressVisible(false)
                view.showTaskCategories(TaskModel(res).categories)
                refresh(false, false)
                if (res.isNotEmpty()) view.showTutorial()
            }
        })
    }

    /** Shows the size the checked items free, and the clean button while there is something to clean. */
    fun refresh(fromUser: Boolean, showAnimations: Boolean) {
        val view = callback ?: return
        val model = TaskModel(deviceCleaner.taskRegistry.values)
        val selected = model.selectedSize
        Logger.debug(TAG, "refresh (user: $fromUser): $selected bytes selected")
        if (selected > 0) {
            view.showCleaningProgress(selected, showAnimations)
            view.showCleanButton(showAnimations)
        } else {
            view.showUnselectedState(showAnimations, model.allUnselected)
            view.hideCleanButton(showAnimations)
        }
        view.setCleanButtonEnabled(selected > 0 && !cleaning)
    }

    /** Cleans the checked items through the cleaner's service. */
    fun startClean() {
        if (cleaning) return
        cleaning = true
        callback?.startCleanButtonAnimation()
        val intent = Intent(context, DeviceCleanerService::class.java)
        intent.action = "device_cleaner.intent.action.ACTION_START_CLEAN"
        DeviceCleanerService.startCleanerService(context, intent, deviceCleaner.notification)
    }

    override fun onCleanFinished(deleteSuccessList: Collection<ScanItem>, deleteFailureList: Collection<ScanItem>, timeMs: Long) {
        if (!cleaning) return
        cleaning = false
        val freed = deleteSuccessList.sumOf { it.size }
        for (item in deleteSuccessList) {
            deviceCleaner.taskRegistry.remove(Task.TaskId.of(item))
        }
        val view = callback ?: return
        val nothingLeft = deviceCleaner.taskRegistry.isEmpty()
        view.stopCleanButtonAnimation(nothingLeft)
        view.startReduceSizeAnimation(object : CleanerView.ReduceSizeListener {
            override fun onReduceSizeCompleted() {
                val screen = callback ?: return
                if (nothingLeft) {
                    screen.showCleanedState()
                } else {
                    screen.showTaskCategories(TaskModel(deviceCleaner.taskRegistry.values).categories)
                    refresh(false, true)
                }
                screen.showCleanedSnackbar(freed)
            }
        })
    }

    override fun onCompatibilityChanged(compatibility: Compatibility) {
        storagePermissionGranted = compatibility.externalStorageAccess ==
            Compatibility.ExternalStorageAccessCompatibility.EXTERNAL_STORAGE_ACCESS_PERMISSION_ENABLED
        if (storagePermissionGranted && cleanAfterPermission) {
            cleanAfterPermission = false
            startClean()
        }
    }

    override fun onScanFinished(timeMs: Long) = loadTasks()

    override fun onScanStarted() {}
    override fun onScanStopped(found: Int, progress: Int, timeMs: Long) {}
    override fun onComponentScanned(found: Long) {}
    override fun onCleanStarted() {}
    override fun onServiceBound() {}
    override fun onServiceUnbound() {}
    override fun onItemFound(item: ScanItem, count: Long) {}
    override fun onIdle() {}

    override fun onDestroyView() {
        deviceCleaner.unregisterListener()
        callback = null
    }

    companion object {
        private const val TAG = "CleanPresenter"
    }
}
