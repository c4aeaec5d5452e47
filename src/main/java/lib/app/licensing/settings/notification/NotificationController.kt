package lib.app.licensing.settings.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.lanretro.nlt.CCActionResult
import com.lanretro.nlt.License
import com.lanretro.nlt.OnboardingState
import com.pritario.feature.licensing.RenewalMethod
import com.reliancejio.mobilesecurity.R

/**
 * Written from its callers: the licensing feature's expiration warnings. Once the
 * product is onboarded, an expired licence gets the expired notification, and a licence with a
 * renewal method whose remaining days (License.State.status) are within [expiringNotifyDays] gets
 * the expiring one; otherwise the warning is cancelled.
 */
class NotificationController(
    private val context: Context,
    private val license: LiveData<out License?>,
    private val renewalMethod: LiveData<RenewalMethod>,
    private val expiringNotifyDays: Int
) {
    private var onboardingState: OnboardingState? = null

    fun observe(owner: LifecycleOwner) {
        license.observe(owner, Observer { update() })
        renewalMethod.observe(owner, Observer { update() })
    }

    fun onOnboardingStateChanged(state: OnboardingState?, ccActionResult: CCActionResult?) {
        onboardingState = state
        update()
    }

    private fun update() {
        val manager = context.getSystemService(NotificationManager::class.java)
        val license = license.value
        val text = when {
            onboardingState != OnboardingState.ONBOARDING_READY || license == null -> null
            license.productState == License.ProductState.Expired -> R.string.license_subscription_expired
            renewalMethod.value.let { it != null && it != RenewalMethod.NONE } &&
                license.state.status in 0..expiringNotifyDays -> R.string.license_subscription_expires
            else -> null
        }
        if (text == null) {
            manager.cancel(NOTIFICATION_ID)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.license_about), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        manager.notify(
            NOTIFICATION_ID,
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.license_ic_caution)
                .setContentTitle(context.getString(text))
                .setAutoCancel(true)
                .build()
        )
    }

    companion object {
        const val CHANNEL_ID = "license_expiration"
        const val NOTIFICATION_ID = 0x11c
    }
}
