package platform.security.cleaner.core.status

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.pritario.feature.devicecleaner.DeviceCleanerFeature
import com.pritario.feature.devicecleaner.DeviceCleanerFeature.DeviceCleanerStatus
import com.reliancejio.mobilesecurity.R

/** The device cleaner tile's icon, subtitle and its colour, from the feature's status. */
class DeviceCleanerFeatureStatusViewModel(val feature: DeviceCleanerFeature) : ViewModel() {

    class FeatureStatusSnapshot(val icon: Drawable, val subtitle: String, val subtitleColor: Int)

    class Factory(private val feature: DeviceCleanerFeature) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = DeviceCleanerFeatureStatusViewModel(feature) as T
    }

    val featureStatus: LiveData<FeatureStatusSnapshot> = feature.deviceCleanerFeatureStatus.map { status ->
        val context = feature.context
        when (status) {
            DeviceCleanerStatus.JUNK_FOUND -> FeatureStatusSnapshot(
                ContextCompat.getDrawable(context, R.drawable.ic_device_orange)!!,
                context.getString(R.string.home_junk_found), ContextCompat.getColor(context, R.color.red1))
            DeviceCleanerStatus.NO_JUNK_FOUND -> FeatureStatusSnapshot(
                ContextCompat.getDrawable(context, R.drawable.ic_device_green)!!,
                context.getString(R.string.home_no_junk_files_found), ContextCompat.getColor(context, R.color.green))
            else -> FeatureStatusSnapshot(
                ContextCompat.getDrawable(context, R.drawable.ic_clean)!!,
                context.getString(R.string.home_storage_permission_required), 0)
        }
    }
}
