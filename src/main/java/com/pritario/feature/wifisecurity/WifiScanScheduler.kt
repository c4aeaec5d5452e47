/*
 * Runs periodic Wi‑Fi threat scans in one of two ways. In foreground mode a Timer runs
 * ForegroundScanTask every two minutes; otherwise WorkManager runs PeriodicScanJob every 15 or 30
 * minutes, depending on lastScanThreatDetected. startScheduling sets the mode and applies it, and
 * later flag changes take effect only when updateScanSchedule runs again. stopScheduling cancels
 * the timer and both work tags and bumps stopCount, so a background enqueue still waiting on its
 * cancellation is dropped.
 */
package com.pritario.feature.wifisecurity

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.annotation.VisibleForTesting
import platform.sdk.security.wifi.AppServices
import lib.shared.feature.common.BackgroundTask
import base.app.wifi.service.ForegroundScanTask
import com.lanretro.symlog.Logger
import java.util.Timer
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * Schedules wifi network scans
 */
internal open class WifiScanScheduler(context: Context) {
  internal val appContext = context.getApplicationContext()
  private var scanTimer: Timer? = null
  /**
   * Volatile so an increment written on one thread is seen when the enqueue callback reads it on
   * the main thread.
   */
  @Volatile
  private var stopCount = 0
  var foregroundMode = false

  var lastScanThreatDetected = false

  /**
   * Starts the scans in the given mode (written from the feature, which starts the scheduler).
   */
  fun startScheduling(foregroundMode: Boolean) {
    this.foregroundMode = foregroundMode
    updateScanSchedule()
  }

  /**
   * Stops the foreground timer and the background work of both modes.
   */
  fun stopScheduling() {
    stopCount++
    scanTimer?.cancel()
    scanTimer = null
    val workManager = AppServices.workManager(appContext)
    workManager.cancelAllWorkByTag(TAG_FREQ_DEFAULT_MODE)
    workManager.cancelAllWorkByTag(TAG_FREQ_INTENSIVE_MODE)
  }

  /**
   * Updates scan schedule based on the foreground/scan intensity boolean flags
   */
  fun updateScanSchedule() {
    if (foregroundMode) {
      // An existing timer is kept, so repeated calls in foreground mode neither restart the cycle
      // nor fire an extra immediate scan.
      if (scanTimer == null) {
        scanTimer = Timer()
        val task = ForegroundScanTask(this)
        val scanInterval = 60000L * 2

        Logger.debug(TAG, "Set foreground scan interval to 2 minutes")
        // A delay of 0 runs the first scan immediately.
        scanTimer!!.schedule(task, 0, scanInterval)
      }
    } else {
      scanTimer?.cancel()
      scanTimer = null

      Logger.debug(TAG, "Last scan threat status : $lastScanThreatDetected")
      // Starts with the intensive tag at 15 minutes; if the last scan found no threat it switches
      // to the default tag at 30 minutes and cancels the intensive work instead.
      var interval: Long = 15 * 60 * 1000L
      var workTag: String = TAG_FREQ_INTENSIVE_MODE
      var cancelWorkTag: String = TAG_FREQ_DEFAULT_MODE
      if (!lastScanThreatDetected) {
        interval = 30 * 60 * 1000L
        workTag = TAG_FREQ_DEFAULT_MODE
        cancelWorkTag = TAG_FREQ_INTENSIVE_MODE
      }

      // The five-minute flex lets WorkManager run the job anywhere in the last five minutes of
      // each period.
      val scanJobBuilder = PeriodicWorkRequest.Builder(
        PeriodicScanJob::class.java,
        interval,
        TimeUnit.MILLISECONDS,
        FLEX_TIME_MS,
        TimeUnit.MILLISECONDS
      )

      val constraints = Constraints.Builder()
        .setRequiresBatteryNotLow(true)
        .build()

      scanJobBuilder.setConstraints(constraints)
      scanJobBuilder.addTag(workTag)
      val request = scanJobBuilder.build()

      val workManager: WorkManager
      workManager = AppServices.workManager(appContext)

      // Remove the previous mode Work, then schedule the new one once that is done
      val stopCountAtSchedule = stopCount
      workManager.cancelAllWorkByTag(cancelWorkTag).result.addListener(Runnable {
        if (stopCountAtSchedule != stopCount) {
          return@Runnable
        }
        Logger.debug(TAG, "Set background scan interval to $interval ms")
        // KEEP leaves an already enqueued job of the same name untouched, so a repeat update in
        // the same mode does not reset its period.
        workManager.enqueueUniquePeriodicWork(workTag, ExistingPeriodicWorkPolicy.KEEP, request)
      }, MainThreadExecutor())
    }
  }

  @MustBeDocumented
  @Retention(AnnotationRetention.SOURCE)
  annotation class ScanModeDef

  /**
   * Posts each command to the main looper, so the cancellation listener runs on the main thread.
   */
  private class MainThreadExecutor : Executor {
    override fun execute(command: Runnable) {
      Handler(Looper.getMainLooper()).post(command)
    }
  }

  /**
   * Class to be executed in a background service
   */
  @VisibleForTesting
  class PeriodicScanJob(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Returns success right after starting the background task, without waiting for the scan to
     * finish.
     */
    override fun doWork(): ListenableWorker.Result {
      object : BackgroundTask<Void, Void>() {
        override fun doInBackground(vararg params: Void) {
          AppServices.wifiSecurityFeature(this@PeriodicScanJob.applicationContext)
            ?.networkThreatScan(true)
          // Mark the task finished and release anyone waiting on it
          if (state == 1) {
            state = 3
            result = null
            latch.countDown()
          }
        }
      }.execute()
      return ListenableWorker.Result.success()
    }
  }

  companion object {
    private const val TAG = "WifiScanScheduler"

    private const val FLEX_TIME_MS = 5 * 60 * 1000L

    /**
     * Used both as the tag and as the unique work name, so cancelling by tag also removes the
     * unique periodic work.
     */
    private const val TAG_FREQ_DEFAULT_MODE = "FreqDefaultMode"

    private const val TAG_FREQ_INTENSIVE_MODE = "FreqIntensiveMode"
  }
}
