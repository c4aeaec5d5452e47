package com.pritario.feature.appsecurity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.support.v4.content.LocalBroadcastManager
import com.reliancejio.mobilesecurity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Smart scan's state machine: a scheduled scan request prompts for a scan, the prompt's scan
 * completes the wait; definition updates without a scan offer to turn smart scan on.
 */
@RunWith(RobolectricTestRunner::class)
class SmartScanFsmTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 150) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    @Test
    fun aScheduledRequestPromptsAScanWhoseEndCompletesTheWait() {
        val fsm = SmartScanFsm(app)
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("intent.action.smartscan.constraints.met"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SmartScanFsm.State.WAITING_FOR_SCAN, fsm.stateMachine.state)
        val prompt = notifications.getNotification("", 2002)
        assertEquals(app.getString(R.string.log_malware_scan_ran_due_to_schedule), shadowOf(prompt).contentText)

        prompt.contentIntent.send()
        idleUntil { fsm.stateMachine.state == SmartScanFsm.State.SCAN_COMPLETED }
        assertEquals(SmartScanFsm.State.SCAN_COMPLETED, fsm.stateMachine.state)
        assertEquals("SCAN_COMPLETED", app.getSharedPreferences("app_security_feature", 0).getString("smart_scan_state", null))
    }

    @Test
    fun theThirdUpdateWithoutAScanOffersSmartScan() {
        val fsm = SmartScanFsm(app)
        fsm.processEvent(SmartScanFsm.Event.EVENT_LU_DONE)
        fsm.processEvent(SmartScanFsm.Event.EVENT_LU_DONE)
        assertNull(notifications.getNotification("", 2007))
        fsm.processEvent(SmartScanFsm.Event.EVENT_LU_DONE)
        assertEquals(app.getString(R.string.smart_scan_hint), shadowOf(notifications.getNotification("", 2007)).contentText)
    }
}
