package com.pritario.feature.appsecurity

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.pritario.appsdk.App
import com.reliancejio.mobilesecurity.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * App security's graph (the feature's own) in a navigation host, as the dashboard's tile opens it:
 * in a container of its own, as in the main screen's layout (a snackbar shows in the content view).
 */
internal fun hostAppSecurityGraph(): NavHostFragment {
    val feature = (RuntimeEnvironment.getApplication() as App).feature("app_security") as AppSecurityFeature
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    activity.setTheme(R.style.N360Theme)
    val container = FrameLayout(activity).apply { id = View.generateViewId() }
    activity.setContentView(container)
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
    host.navController.graph = feature.onCreateNavGraph(host.navController.navInflater)!!
    shadowOf(Looper.getMainLooper()).idle()
    return host
}
