package com.pritario.feature.appupdate

import com.google.android.play.core.appupdate.AppUpdateManager
import com.pritario.analytics.firebaseremoteconfig.FirebaseRemoteConfigFetcher
import com.pritario.appsdk.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * App updates in program B: N360App creates AppUpdateFeature from its manifest; once remote config
 * is activated (as the splash screen does) it asks the store (stand-in) for an update and, for one
 * to install at once, queues home's immediate update dialog.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    @After
    fun noUpdate() = AppUpdateManager.setAvailableUpdate(0, false)

    private fun homeDialogsAfterActivation(): List<String> {
        val feature = (RuntimeEnvironment.getApplication() as App).feature("app_update") as AppUpdateFeature
        val dialogs = feature.getEntryPoints("HomeDialog", setOf("NoSpec"))
        dialogs.observeForever { }
        assertTrue(dialogs.value.isNullOrEmpty())
        FirebaseRemoteConfigFetcher.getInstance().apply {
            FirebaseRemoteConfigFetcher.markChanged(this)
            notifyObservers(FirebaseRemoteConfigFetcher.RemoteConfigEvent.ACTIVATED)
        }
        return dialogs.value.orEmpty().map { it.fragmentName }
    }

    @Test
    fun anImmediateUpdateIsAskedForOnHome() {
        AppUpdateManager.setAvailableUpdate(Int.MAX_VALUE, true)
        assertEquals(listOf(AppUpdateImmediateDialog::class.java.name), homeDialogsAfterActivation())
    }

    /** An update that may wait (and a version not deprecated) asks for nothing. */
    @Test
    fun anUpdateThatMayWaitAsksForNothing() {
        AppUpdateManager.setAvailableUpdate(Int.MAX_VALUE, false)
        assertTrue(homeDialogsAfterActivation().isEmpty())
    }
}
