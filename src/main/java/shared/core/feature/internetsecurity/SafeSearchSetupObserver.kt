package shared.core.feature.internetsecurity

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.pritario.appsdk.FeatureStatus.Setup
import com.reliancejio.mobilesecurity.R

/**
 * A tap on the main screen's safe search card: once safe search is set up it opens safe search's
 * screen, else the accessibility settings where its service is turned on. It acts on the first
 * value only. Written from InternetSecurityMainFragment.
 */
class SafeSearchSetupObserver(private val view: View) : Observer<Setup> {
    private var handled = false

    override fun onChanged(value: Setup) {
        if (handled) return
        handled = true
        if (value == Setup.DONE) {
            Navigation.findNavController(view).navigate(R.id.nav_graph_safesearch)
        } else {
            view.context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        }
    }
}
