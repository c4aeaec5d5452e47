package com.pritario.n360

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.pritario.n360.util.RestartGuard
import kotlin.jvm.internal.Ref

/**
 * Restarts the activity, once, when the enabled feature ids differ from those it was created with.
 */
class FeatureSwitchObserver(
    private val guard: RestartGuard,
    private val activity: AppCompatActivity,
    private val prevFeatures: Ref.ObjectRef<List<String>>,
    private val restart: () -> Unit
) : Observer<List<String>> {
    override fun onChanged(features: List<String>?) {
        if (features != null && features != prevFeatures.element && !activity.isFinishing) {
            guard.restartOnce(restart)
        }
    }
}
