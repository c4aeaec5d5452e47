package app.core.feature.security

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.reliancejio.mobilesecurity.R

/**
 * The app advisor card's settings button: opens the settings of app security.
 */
open class AppAdvisorSettingsClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(R.id.action_global_settings, bundleOf("featureId" to "app_security"), null)
    }
}
