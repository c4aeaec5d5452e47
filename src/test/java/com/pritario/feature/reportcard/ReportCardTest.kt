package com.pritario.feature.reportcard

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.content.pm.PackageInfo
import androidx.core.content.contentValuesOf
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import app.core.security.antimalware.FileScanItem
import com.google.gson.JsonObject
import com.pritario.appsdk.App
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.appsecurity.AppSecurityFeature
import com.pritario.feature.device_security.DeviceSecurityFeature
import com.pritario.n360.MainActivity
import com.pritario.reportcard.BarChartSpec
import com.pritario.reportcard.FeatureCardSpec
import com.pritario.reportcard.ReportCardFactory
import com.pritario.reportcard.TileSpec5
import com.pritario.reportcard.internal.EventDatabaseImpl
import com.pritario.reportcard.internal.ReportCardImpl
import com.reliancejio.mobilesecurity.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Program B's report card (raw/feature_config_report_card): unpaid, the feature isn't entitled and
 * the main screen's report card button stays hidden. Behind that check (the settings licensing
 * hands on from a paid product): the button shows, the report card's entry takes the main screen's
 * scope and the daily usage upload is scheduled; the report shows app security's and device
 * security's counts of the scans run, a locale change refreshes it, the purge worker drops an old
 * detection and the upload worker sends the usage events.
 */
@RunWith(RobolectricTestRunner::class)
class ReportCardTest {

    private val app = RuntimeEnvironment.getApplication() as App

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun card(id: String): FeatureCardSpec =
        runBlocking { (ReportCardFactory.getInstance() as ReportCardImpl).cardSpecs[id]!!.getCardSpec(30, false) }

    private fun deviceRisks() = (card("device_security").specs[1] as TileSpec5).text1

    /** Runs the unique work [name] once, as WorkManager starts it: its worker with its input. */
    private fun runWork(name: String) {
        val impl = WorkManager.getInstance(app) as WorkManagerImpl
        val id = impl.getWorkInfosForUniqueWork(name).get().single().id
        val spec = Executors.newSingleThreadExecutor().submit(Callable {
            impl.workDatabase.workSpecDao().getWorkSpec(id.toString())
        }).get()!!
        val params = WorkerParameters(id, spec.input, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            impl.configuration.executor, impl.workTaskExecutor, impl.configuration.workerFactory,
            WorkProgressUpdater(impl.workDatabase, impl.workTaskExecutor),
            WorkForegroundUpdater(impl.workDatabase, impl.processor, impl.workTaskExecutor))
        val result = impl.configuration.workerFactory.createWorkerWithDefaultFallback(app, spec.workerClassName, params)!!.startWork()
        idleUntil { result.isDone }
        assertEquals(ListenableWorker.Result.success(), result.get())
    }

    @Test
    fun theReportCardShowsTheScansIsRefreshedPurgedAndSent() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val feature = app.feature("report_card")!!
        val fab = main.findViewById<View>(R.id.bottomsheet_fab)
        assertNotEquals(FeatureStatus.Entitlement.ENABLED, feature.entitlement.value)
        assertEquals(View.GONE, fab.visibility)

        // Behind the paywall: licensing hands on the paid product's settings for the report card.
        feature.managedSettings.value = JsonObject().apply { addProperty("config", "enabled") }
        val rc = ReportCardFactory.getInstance() as ReportCardImpl
        idleUntil { rc.uiScope != null }
        assertEquals(View.VISIBLE, fab.visibility)
        // the daily upload, which WorkManager starts at once
        assertNotEquals(WorkInfo.State.CANCELLED,
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("report-card-event-worker").get().single().state)
        assertTrue(rc.cardSpecs.keys.containsAll(listOf("app_security", "device_security")))

        // App security's scan: one safe app, one malware
        val now = System.currentTimeMillis()
        (app.feature("app_security") as AppSecurityFeature).reportScannedItem(listOf(
            FileScanItem("com.example.notes", "SAFE", now, false),
            FileScanItem("com.example.locker", "MALWARE", now, false)), true)
        idleUntil { card("app_security").specs.filterIsInstance<BarChartSpec>().first().data.map { it.count } == listOf(1, 0, 1, 0, 0) }

        // Device security's scans: two risks set on the device (USB debugging, a root manager), then one mended
        val devices = app.features.first { it is DeviceSecurityFeature } as DeviceSecurityFeature
        fun scan() {
            var done = false
            devices.riskRepository.loadRisks { done = true }
            idleUntil { done }
        }
        val database = rc.eventDatabase
        fun status(type: String) = runBlocking {
            database.rawQuery("SELECT status FROM device_threat_risk_status_v1 WHERE issue_type = ?", arrayOf(type))
        }.use { it.moveToFirst(); it.getString(0) }
        scan()
        idleUntil { status("USB_DEBUGGING") == "SAFE" }
        val before = deviceRisks().toInt()
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 1)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.topjohnwu.magisk" })
        scan()
        idleUntil { status("USB_DEBUGGING") == "RISKY" && status("ROOTED_DEVICE") == "RISKY" }
        assertEquals("${before + 2}", deviceRisks())
        Settings.Global.putInt(app.contentResolver, Settings.Global.ADB_ENABLED, 0)
        scan()
        idleUntil { status("USB_DEBUGGING") == "SAFE" }
        assertEquals("RISKY", status("ROOTED_DEVICE"))
        assertEquals("a risk detected in the range stays counted", "${before + 2}", deviceRisks())

        // A locale change refreshes the report: each card is built again
        var refreshed = false
        rc.registerCardSpec("probe") { _, _ -> refreshed = true; FeatureCardSpec("probe", "", emptyList()) }
        app.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        idleUntil { refreshed }
        rc.removeCardSpec("probe")

        // The daily upload sends the usage events, device security's with the day's risks
        ShadowLog.clear()
        runWork("report-card-event-worker")
        val event = ShadowLog.getLogsForTag("Analytics").single { it.msg.contains("[device_security_usage]") }
        assertTrue(event.msg, event.msg.contains("is_rooted=true") && event.msg.contains("total_risks=${before + 2}"))

        // The purge worker drops a detection older than the report's range
        runBlocking {
            database.insert("detected_device_threat_v1", contentValuesOf(
                "issue_type" to "KRACK", "status" to "RISKY", "scan_time" to now - TimeUnit.DAYS.toMillis(40)))
        }
        fun old() = runBlocking {
            database.rawQuery("SELECT COUNT(*) FROM detected_device_threat_v1 WHERE scan_time < CAST(? AS INTEGER)", arrayOf("${now - TimeUnit.DAYS.toMillis(30)}"))
        }.use { it.moveToFirst(); it.getInt(0) }
        assertEquals(1, old())
        runWork(EventDatabaseImpl.DataPurgeWorker::class.java.name)
        idleUntil { old() == 0 }
    }
}
