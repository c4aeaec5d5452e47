package com.pritario.feature.devicecleaner.home

import com.pritario.analytics.Analytics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import core.app.features.devicecleaner.AppUsageChecker
import core.app.features.devicecleaner.DeviceCleanerChefProvider
import app.feature.cleaner.support.ScanProgressNotifier as JunkNotifier
import app.feature.cleaner.support.CleanNotificationHelper as TaskTracker
import cleaner.home.JunkResultListener
import cleaner.home.ScanResultCallback
import cleaner.home.StorageStats
import shared.mobile.cleaner.feature.service.ServiceStateHelper
import cleaner.ui.BasePresenter
import cleaner.ui.CleanerView
import cleaner.ui.PermissionListener
import cleaner.ui.ReduceSizeAnimator
import com.pritario.feature.devicecleaner.DeviceCleanerFeature
import com.pritario.feature.devicecleaner.framework.Compatibility
import com.reliancejio.mobilesecurity.R
import com.lanretro.devicecleaner.DeviceCleaner
import com.lanretro.symlog.Logger
import lib.core.text.util.StringUtils
import lib.core.cleaner.ScanItem as Task
import platform.security.cleaner.core.CleanerNotifier

/**
 * HomeFragmentPresenter implements the business logic of being the presenter view in
 * an MVP framework.
 * Listeners are responsible for updating the UI based on actions that occur.
 */
internal class HomeFragmentPresenter(view: HomeFragment)
    : BasePresenter(),
        DeviceCleaner.CleanerListener,
        PermissionListener {
    internal var view: HomeFragment? = view
    private val junkNotifier: JunkNotifier
    private val taskTracker: TaskTracker
    private val storageStats: StorageStats
    internal val cleaner: DeviceCleaner
    private var scanInProgress = false
    private var isPaused = false
    private val appSizeHelper: AppUsageChecker
    private var receiver: BroadcastReceiver?
    internal var hasStoragePermission = false

    /**
     * Called when a scan has finished.
     * @param freeableDiskSpace the size of the junk that can be freed
     */
    override fun onScanFinished(freeableDiskSpace: Long) {
        val view = view ?: return
        scanInProgress = false
        val prefs = preferences
        // The flag doubles as the preferences file name; absent prefs (no view context) count as
        // "not yet auto-scanned", so the first-scan branch below runs.
        val autoScan = prefs != null && prefs.getBoolean(AUTO_SCAN_ON_FIRST_INSTALL, false)
        if (!autoScan) {
            if (prefs != null) {
                val editor = prefs.edit()
                editor.putBoolean(AUTO_SCAN_ON_FIRST_INSTALL, true)
                editor.apply()
            }
        }
        view.stopIconAnimation()
        // The callback reads the current view when the result arrives and returns early if
        // onDestroyView has cleared the field.
        cleaner.runTask(DeviceCleaner.TaskState.ALL, object : DeviceCleaner.ResultCallback {
            override fun onResult(res: Collection<Task>) {
                val view = this@HomeFragmentPresenter.view ?: return
                view.stopIconAnimation()
                var selectedSize: Long = 0
                var count: Long = 0
                for (task in res) {
                    // Tasks in category 2 count neither toward the selected size nor the
                    // unselected count.
                    if (task.category == 2) continue
                    // Selected tasks add to the freeable size; unselected ones are only counted,
                    // e.g. sizes 10 and 5 selected plus one unselected give size 15 and count 1.
                    if (task.checked) {
                        selectedSize += task.size
                    } else {
                        count++
                    }
                }
                // A zero selected size shows the plain storage view rather than a junk result, and
                // the status becomes NO_JUNK_FOUND.
                if (selectedSize > 0) {
                    Analytics.instance.trackEvent("device cleaner:junk found")
                    view.showJunkResult(selectedSize, true, count)
                } else {
                    view.updateJunkProgress(storageStats.usedSpace(), storageStats.freeSpace(), false,
                            count, true)
                }
                view.setCleanerEnabled(true)
                val chef = DeviceCleanerChefProvider.instance.getChef(view.requireContext())
                chef.status = if (selectedSize > 0) DeviceCleanerFeature.DeviceCleanerStatus.JUNK_FOUND else DeviceCleanerFeature.DeviceCleanerStatus.NO_JUNK_FOUND
            }
        })

        // On the first scan, while the home screen is in the foreground, open the cleaner screen.
        if (!autoScan && !isPaused) {
            view.openCleanerActivity()
        }
        // While paused, the result is handed to a local broadcast instead of the screen; nothing
        // is sent when no space can be freed.
        if (isPaused && freeableDiskSpace > 0) {
            val context = view.context
            if (context != null) {
                val intent = Intent("ON_SCAN_NOTIFICATION_INTENT")
                intent.putExtra("REASON", "HOMEFRAGMENT_PRESENTER")
                intent.putExtra("JUNK_SIZE", freeableDiskSpace)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }
        }
        // On Android O and later the progress notification is cancelled and the listener dropped
        // once the scan completes, so later callbacks stop until registerReceivers runs again.
        if (isAndroidOreoOrLater) {
            junkNotifier.cancel()
            cleaner.unregisterListener()
        }
    }

    /**
     * Called when the clean has been completed
     * @param completedTasks the tasks that were cleaned
     * @param failedTasks the tasks that could not be cleaned
     * @param totalFreedDiskSpace the size of the area made available through deletion
     */
    override fun onCleanFinished(completedTasks: Collection<Task>, failedTasks: Collection<Task>, totalFreedDiskSpace: Long) {
        val view = view ?: return
        // The service is marked running only while the fragment is resumed.
        if (view.isResumed) ServiceStateHelper.setServiceRunning(view.requireContext(), true)
        cleaner.runTask(DeviceCleaner.TaskState.UNSELECTED, object : DeviceCleaner.ResultCallback {
            override fun onResult(res: Collection<Task>) {
                val usedSpace = storageStats.usedSpace()
                val freeSpace = storageStats.freeSpace()
                // The count shown after cleaning is the number of tasks left unselected.
                val count = res.size.toLong()
                // The freed-space animation runs for 2000 ms at 30 ms steps before the listener
                // shows the final storage figures.
                ReduceSizeAnimator(view.homeView!!, 2000L, 30L,
                        JunkResultListener(view, usedSpace, freeSpace, true, count))
                        .start()
            }
        })
        appSizeHelper.stop()
        if (isAndroidOreoOrLater) {
            // Tasks recorded by onItemFound are discarded once cleaning ends.
            taskTracker.finish()
            cleaner.unregisterListener()
        }
        val chef = DeviceCleanerChefProvider.instance.getChef(view.requireContext())
        chef.status = DeviceCleanerFeature.DeviceCleanerStatus.NO_JUNK_FOUND
    }

    /**
     * Called when the cleaner starts the scan
     */
    override fun onScanStarted() {
        if (view == null) return
        scanInProgress = true // the scan has started
        // A second start while the view is already cleaning only sets the scan flag and keeps the
        // current UI.
        if (view!!.cleaning) {
            return
        }
        view!!.cleaning = true
        view!!.homeView!!.icon.isEnabled = false
        view!!.homeView!!.icon.setImageDrawable(ContextCompat.getDrawable(view!!.requireContext(), R.drawable.ic_refresh)!!)
        view!!.homeView!!.reset()
        // scanState 0 lets onComponentScanned update the running size.
        view!!.homeView!!.scanState = 0
        view!!.homeView!!.root.setBackgroundColor(view!!.homeView!!.context.resources.getColor(R.color.blue))
        view!!.homeView!!.window?.statusBarColor = view!!.homeView!!.context.resources.getColor(R.color.blue)
        if (view!!.homeView!!.fanAnimation != null) {
            view!!.homeView!!.fanAnimation!!.config.outerColor =
                    view!!.homeView!!.context.resources.getColor(com.lanretro.ncpv2.R.color.white)
            view!!.homeView!!.fanAnimation!!.config.innerColor =
                    view!!.homeView!!.context.resources.getColor(R.color.blue4)
            view!!.homeView!!.fanAnimation!!.start()
        }
        view!!.homeView!!.size = 0L
        view!!.homeView!!.sizeText.setText(CleanerView.formatSize(view!!.homeView!!.context, 0))
        view!!.homeView!!.sizeText.visibility = View.VISIBLE
        view!!.homeView!!.statusText.text = view!!.homeView!!.context.getString(R.string.home_scanning)
        view!!.homeView!!.statusText.setTextColor(ContextCompat.getColor(view!!.homeView!!.context, com.lanretro.ncpv2.R.color.white))
        view!!.homeView!!.statusText.visibility = View.VISIBLE
        view!!.homeView!!.reportView.visibility = View.GONE
        view!!.homeView!!.detailView.visibility = View.GONE
        view!!.homeView!!.spaceView?.visibility = View.GONE
        view!!.setStatus(R.drawable.ic_device_blue, R.color.blue, view!!.resources.getString(R.string.home_scanning))
        view!!.setCleanerEnabled(false)
    }

    /**
     * Forwards the scan progress of a component to the notification on Android O and later.
     * @param componentId the scanned component
     * @param componentTaskSize the number of tasks of the component
     * @param freeableDiskSpace the size of the junk that can be freed
     */
    override fun onScanStopped(componentId: Int, componentTaskSize: Int, freeableDiskSpace: Long) {
        if (isAndroidOreoOrLater) {
            junkNotifier.update(componentId, componentTaskSize, freeableDiskSpace)
        }
    }

    /**
     * Updates the displayed junk size while scanning.
     * @param freeableDiskSpace the size of the junk found so far
     */
    override fun onComponentScanned(freeableDiskSpace: Long) {
        if (view == null) return
        // A component result arriving before onScanStarted still sets up the scanning UI first.
        if (!scanInProgress) {
            onScanStarted()
        }
        // The size is only updated while the view is in scanState 0, so later states are not
        // overwritten by late progress.
        if (view!!.homeView!!.scanState == 0) {
            view!!.homeView!!.size = freeableDiskSpace
            view!!.homeView!!.sizeText.setText(CleanerView.formatSize(view!!.homeView!!.context, freeableDiskSpace))
        }
    }

    /**
     * Records a processed task on Android O and later.
     * @param task the processed task
     * @param freedDiskSpace the disk space freed through the current deletion
     */
    override fun onItemFound(task: Task, freedDiskSpace: Long) {
        if (isAndroidOreoOrLater) {
            taskTracker.update(task, freedDiskSpace)
        }
    }

    /**
     * It is called once the connection to the cleaner service has been set up.
     */
    override fun onServiceBound() {
        Logger.debug(TAG, "Device Cleaner Connected")
    }

    override fun onCompatibilityChanged(compatibility: Compatibility) {
        if (view == null) return
        if (compatibility.externalStorageAccess == Compatibility.ExternalStorageAccessCompatibility.EXTERNAL_STORAGE_ACCESS_PERMISSION_ENABLED) {
            hasStoragePermission = true
            view!!.setCleanerEnabled(true)
            // With permission granted, a scan starts automatically only when none is running and
            // the first-scan flag is unset; otherwise the stored result is shown.
            if (!scanInProgress) {
                val prefs = preferences
                val autoScan = prefs != null && prefs.getBoolean(AUTO_SCAN_ON_FIRST_INSTALL, false)
                if (!autoScan) {
                    cleaner.startScan()
                    return
                }
            }
            showScanResult()
        } else {
            hasStoragePermission = false
            view!!.showStoragePermissionRequired()
        }
    }

    override fun onCleanStarted() {}

    override fun onServiceUnbound() {}

    override fun onIdle() {}

    /**
     * Unregisters the cleaner listener's and clears the view when the screen is destroyed
     */
    override fun onDestroyView() {
        // The listener is dropped even when the view is already gone; the receiver is only
        // unregistered while a context is available.
        cleaner.unregisterListener()
        appSizeHelper.stop()
        if (view == null || view!!.context == null) return
        if (receiver != null) {
            LocalBroadcastManager.getInstance(
                    view!!.context!!)
                    .unregisterReceiver(
                            receiver!!)
        }
        // Clearing the view makes every later callback return early.
        view = null
    }

    /**
     * isPaused decides whether a finished scan opens the cleaner screen or sends a broadcast.
     */
    override fun onPause() {
        isPaused = true
    }

    override fun onResume() {
        isPaused = false
    }

    /**
     * Returns null without a view context, which callers treat as "not yet auto-scanned".
     */
    private val preferences: SharedPreferences?
        get() = if (view == null || view!!.context == null) {
            null
        } else view!!.context!!.getSharedPreferences(AUTO_SCAN_ON_FIRST_INSTALL, Context.MODE_PRIVATE)

    private fun showScanResult() {
        // Without storage permission the permission prompt is shown instead of results.
        if (!hasStoragePermission) {
            view?.showStoragePermissionRequired()
        } else if (view != null) {
            view!!.updateJunkProgress(storageStats.usedSpace(), storageStats.freeSpace(), false, 0, false)
            view!!.stopIconAnimation()
            cleaner.runTask(DeviceCleaner.TaskState.ALL, ScanResultCallback(this, view!!))
        }
    }

    private val isAndroidOreoOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    companion object {
        private const val TAG = "HomeFragmentPresenter"
        private const val AUTO_SCAN_ON_FIRST_INSTALL = "DeviceCleanerScanOnFirstInstall"
        private const val DEVICE_CLEAN_SHARED_PREF_FILE_NAME = "device_clean"
        private const val DEVICE_CLEANER_SENT_TOTAL_STORAGE_ANALYTICS =
                "DeviceCleanerSentTotalStorageAnalytics"
    }

    /**
     * Constructs new HomeFragmentPresenter.
     * @param view HomeFragment view to be used.
     */
    init {
        // Application contexts keep the notifier and tracker from holding the fragment's activity.
        junkNotifier = JunkNotifier(view.requireContext().applicationContext)
        taskTracker = TaskTracker(view.requireContext().applicationContext)
        storageStats = StorageStats()
        cleaner = DeviceCleaner(view.requireContext())
        appSizeHelper = AppUsageChecker(view.requireContext())
        // Tracking starts with the presenter and is stopped after a clean finishes or when the view is destroyed.
        appSizeHelper.startTracking()
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Package changes refresh results only when no scan or clean is running; the
                // non-null assertion fails if a broadcast arrives after the view is cleared.
                if (!scanInProgress && !this@HomeFragmentPresenter.view!!.cleaning) {
                    showScanResult()
                }
            }
        }
    }

    /** Whether the cleaner needs this presenter registered again (the listener goes once a scan or clean ends). */
    fun shouldAttachListener(): Boolean = cleaner.serviceListener == null

    /**
     * Registers all broadcast receivers
     */
    fun registerReceivers() {
        view?.setCleanerEnabled(true)
        // Notification use follows whether usage access is granted at registration time.
        cleaner.notification = CleanerNotifier(view!!.requireContext()).scanNotification()
        val context = view?.context
        if (context != null) {
            val sharedPreferences = context
                    .getSharedPreferences(
                            DEVICE_CLEAN_SHARED_PREF_FILE_NAME,
                            Context.MODE_PRIVATE)
            val deviceCleanerSentTotalStorageAnalytics = sharedPreferences.getBoolean(
                    DEVICE_CLEANER_SENT_TOTAL_STORAGE_ANALYTICS,
                    false)
            // The flag is set once and never reset here.
            if (deviceCleanerSentTotalStorageAnalytics == false) {
                StringUtils.putBoolean(sharedPreferences, DEVICE_CLEANER_SENT_TOTAL_STORAGE_ANALYTICS, true)
            }
        }
        if (view != null) {
            view!!.homeView!!.icon.isEnabled = false
        }
        if (view != null && view!!.context != null && receiver != null) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("ON_PACKAGE_ADDED_INTENT")
            intentFilter.addAction("ON_PACKAGE_REMOVED_INTENT")
            // The receiver listens only for the local package added and removed actions.
            LocalBroadcastManager.getInstance(view!!.context!!).registerReceiver(receiver!!, intentFilter)
        }
        // The listener is registered last, after the UI and receiver are set up, so early
        // callbacks find them in place.
        cleaner.registerListener(this)
    }
}
