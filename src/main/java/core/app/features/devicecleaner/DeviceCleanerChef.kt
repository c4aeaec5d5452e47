package core.app.features.devicecleaner

import android.content.Context
import android.os.Build
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pritario.feature.devicecleaner.DeviceCleanerFeature.DeviceCleanerStatus
import common.platform.permission.PermissionChecker
import platform.security.cleaner.core.CleanerNotifier

/**
 * The device cleaner's state for its feature and screens: setup required while storage can't be
 * read, else the last scan's result (kept in preferences); not enabled once its resources are
 * released.
 */
class DeviceCleanerChef(val applicationContext: Context) {

    companion object {
        const val PREFERENCES = "device_cleaner_chef"
        const val KEY_LAST_RESULT = "last_result"
    }

    private val preferences = applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val _featureStatus = MutableLiveData(computeStatus())

    val featureStatus: LiveData<DeviceCleanerStatus> get() = _featureStatus

    var status: DeviceCleanerStatus
        get() = _featureStatus.value ?: computeStatus()
        set(value) = updateStatus(value)

    private fun hasStorageAccess(): Boolean = if (Build.VERSION.SDK_INT >= 30) {
        PermissionChecker().hasStorageAccess()
    } else {
        applicationContext.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    private fun computeStatus(): DeviceCleanerStatus {
        if (!hasStorageAccess()) return DeviceCleanerStatus.SETUP_REQUIRED
        return if (preferences.getBoolean(KEY_LAST_RESULT, false)) DeviceCleanerStatus.JUNK_FOUND
        else DeviceCleanerStatus.NO_JUNK_FOUND
    }

    /** A scan or clean's result. */
    fun updateStatus(status: DeviceCleanerStatus) {
        if (status == DeviceCleanerStatus.JUNK_FOUND || status == DeviceCleanerStatus.NO_JUNK_FOUND) {
            preferences.edit().putBoolean(KEY_LAST_RESULT, status == DeviceCleanerStatus.JUNK_FOUND).apply()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) _featureStatus.value = status
        else _featureStatus.postValue(status)
    }

    /** Recomputes the status and creates the cleaner's notification channel. */
    fun updateFeatureStatusAndSetupResources() {
        CleanerNotifier(applicationContext).createChannel()
        _featureStatus.value = computeStatus()
    }

    /** The feature is off: its junk notification goes. */
    fun removeResources() {
        AppUsageChecker(applicationContext).cancelNotification()
        _featureStatus.value = DeviceCleanerStatus.NOT_ENABLED
    }
}
