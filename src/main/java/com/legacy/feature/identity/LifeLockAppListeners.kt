package com.legacy.feature.identity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import com.lanretro.symlog.Logger
import com.pritario.feature.n360_identity.ItpsDashboardFragment

/** The identity member app, whose card the dashboard shows (ItpsDashboardFragment). */
private const val LIFELOCK_PACKAGE = "com.lanretro.lifelock.memberapp"

/** The present card's button: opens the member app. Written from its caller. */
class LaunchLifeLockAppListener(private val fragment: ItpsDashboardFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = fragment.requireContext().packageManager.getLaunchIntentForPackage(LIFELOCK_PACKAGE)
        if (intent == null) {
            Logger.w("ItpsDashboardFragment", "No launch activity for $LIFELOCK_PACKAGE")
            return
        }
        fragment.startActivity(intent)
    }
}

/** The absent card's button: opens the member app's store page. Written from its caller. */
class InstallLifeLockAppListener(private val fragment: ItpsDashboardFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$LIFELOCK_PACKAGE")))
        } catch (e: ActivityNotFoundException) {
            Logger.w("ItpsDashboardFragment", "No store for $LIFELOCK_PACKAGE")
        }
    }
}
