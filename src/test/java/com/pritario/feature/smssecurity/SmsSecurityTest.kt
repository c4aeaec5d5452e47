package com.pritario.feature.smssecurity

import android.Manifest
import android.app.Application
import android.app.job.JobScheduler
import android.content.ContentValues
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.provider.Telephony
import androidx.work.Configuration
import androidx.work.WorkManager
import com.android.providers.telephony.SmsProvider
import com.lanretro.propertymanager.PropertyManager
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.smssecurity.database.MarkedSmsMessage
import com.pritario.feature.smssecurity.smsmanager.SmsManagerImpl
import com.pritario.feature.smssecurity.smsmanager.SmsMessage
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lib.services.reputation.ReputationClient
import lib.services.reputation.ReputationResult
import lib.services.reputation.SmsInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import server.ReputationServer
import com.reliancejio.mobilesecurity.R

/**
 * SMS security under program B's manifest: the feature N360App creates watches the SMS store;
 * a received message's links are rated by the reputation server, a dangerous one raises the
 * alert and is kept until the user deletes the message.
 */
@RunWith(RobolectricTestRunner::class)
class SmsSecurityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: ReputationServer

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(SmsProvider::class.java, "sms")
        // androidx.startup's provider, which sets WorkManager up on a device, doesn't run here.
        try {
            WorkManager.initialize(app, Configuration.Builder().build())
        } catch (e: IllegalStateException) {
            // already set up by an earlier test
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS)
        server = ReputationServer()
        PropertyManager.getProperties().setProperty("webreputation.brief.url", server.briefUri())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun receive(address: String, body: String, date: Long) {
        val values = ContentValues()
        values.put(Telephony.Sms.ADDRESS, address)
        values.put(Telephony.Sms.BODY, body)
        values.put(Telephony.Sms.DATE, date)
        app.contentResolver.insert(Uri.parse("content://sms/inbox"), values)
    }

    private fun feature(): SmsSecurityFeature = SmsSecurityFeature.getFeature(app)!!

    private fun <T> waitFor(value: () -> T, done: (T) -> Boolean): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val current = value()
            if (done(current)) return current
            Thread.sleep(10)
        }
        return value()
    }

    @Test
    fun newMessagesScheduleTheScanWhichTheUnpaidLicenceStops() {
        val feature = feature()
        // The feature watches the SMS store with a job that content://sms changes trigger.
        val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs
        assertTrue(jobs.any { it.extras.getString("JobType") == NewSmsScanJobService.NEW_SMS_JOB })

        // An unpaid install isn't entitled: the job hands no scan to the worker.
        assertNotEquals(FeatureStatus.Entitlement.ENABLED, feature.entitlement.value)
        assertFalse(Robolectric.setupService(NewSmsScanJobService::class.java).onStartJob(null))
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("ScanSms").get().isEmpty())
    }

    @Test
    fun dangerousLinkRaisesTheAlertAndTheMessageIsKeptUntilDeleted() {
        server.rate("login-verify.example", "PHISH")
        receive("+14155550100", "Your parcel is waiting: https://www.login-verify.example/track", 1_000L)
        receive("+14155550101", "Lunch at noon? https://www.restaurant.example/menu", 2_000L)
        ShadowSettings.setCanDrawOverlays(true)
        val feature = feature()

        // What the scan does for each new message once the feature is entitled.
        val messages = runBlocking { SmsManagerImpl(app).getAllSmsMessagesNewerThanTime(0L) }!!
        assertEquals(2, messages.size)
        val blocked = messages.filter {
            val result = runBlocking { ReputationClient(app).shouldBlockMessage(SmsInfo(it.address, it.body)) }
            (result as ReputationResult.Success).value
        }
        assertEquals(listOf("+14155550100"), blocked.map { it.address })
        assertEquals(2, server.queried().size)
        feature.onBlockedSmsReceived(blocked[0])

        // The alert opens over other apps with the message.
        val alert = shadowOf(app).nextStartedActivity
        assertEquals(PopUpDialogActivity::class.java.name, alert.component!!.className)
        assertEquals("com.pritario.feature.smssecurity.ACTION_SHOW_RISKY_MESSAGE_FOUND_DIALOG", alert.action)
        assertEquals(blocked[0], Json.decodeFromString<SmsMessage>(
            alert.getStringExtra("com.pritario.feature.smssecurity.INTENT_EXTRA_SMS_MESSAGE")!!))
        // It inflates with the message's sender and the button that opens the message.
        val popUp = Robolectric.buildActivity(PopUpDialogActivity::class.java, alert).setup().get()
        val card = popUp.findViewById<android.view.View>(R.id.riskyMessageFoundDialog)
        assertEquals(app.getString(R.string.risky_message_found_dialog_title_single),
            card.findViewById<android.widget.TextView>(R.id.dialog_title).text.toString())
        assertTrue(card.findViewById<android.widget.TextView>(R.id.dialog_subtitle).text.contains("555"))
        assertEquals(app.getString(R.string.risky_message_found_dialog_view_message),
            card.findViewById<android.widget.Button>(R.id.vertical_button_1).text.toString())

        // The risky message is kept, and shown, while it is in the inbox.
        val dao = feature.repository.database.markedSmsMessageDao
        val marked = waitFor({ runBlocking { dao.getAll().first() } }) { it.isNotEmpty() }
        assertEquals(listOf(MarkedSmsMessage("1000", "+14155550100", blocked[0].body)), marked)
        assertEquals(listOf(blocked[0]), runBlocking { feature.repository.messages.first() })

        // The user deletes it in the SMS app; the feature forgets it.
        app.contentResolver.delete(Uri.parse("content://sms"), "address = ?", arrayOf("+14155550100"))
        runBlocking { feature.repository.syncMarkedSmsDatabaseWithSystemSmsDatabase() }
        assertTrue(runBlocking { dao.getAll().first() }.isEmpty())
    }

    @Test
    fun theRiskyMessageAlertStaysOneDialogWhenTheScreenTurns() {
        ShadowSettings.setCanDrawOverlays(true)
        feature().onBlockedSmsReceived(SmsMessage("+14155550100", "1000", "Your parcel is waiting"))
        val popUp = Robolectric.buildActivity(PopUpDialogActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        popUp.recreate()
        assertEquals(1, popUp.get().supportFragmentManager.fragments.size)
    }
}
