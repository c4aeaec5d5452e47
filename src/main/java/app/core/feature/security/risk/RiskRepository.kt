package app.core.feature.security.risk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lanretro.starmobile.dendrite.BaseChecker
import com.lanretro.starmobile.dendrite.CheckTask
import com.lanretro.starmobile.dendrite.KrackScanner
import com.lanretro.starmobile.dendrite.LockScreenChecker
import com.lanretro.starmobile.dendrite.ResultLevel
import com.lanretro.starmobile.dendrite.RootDetector
import com.lanretro.starmobile.dendrite.TouchIdScanner
import com.lanretro.starmobile.dendrite.UnknownSourcesScanner
import com.lanretro.starmobile.dendrite.UsbDebugChecker
import com.lanretro.starmobile.stapler.Encoder
import com.lanretro.starmobile.stapler.Request
import com.lanretro.starmobile.stapler.ScanAttributes
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Device security's risks: loadRisks runs the dendrite device checks on a worker thread, each
 * through the scan engine's check runner, keeps the results and the risks the user ignores, and
 * hands them to the observers on the main thread.
 */
class RiskRepository(context: Context) {

    /** Receives the risks after each load. */
    interface Observer {
        fun onRisksLoaded(risks: List<Risk>)
    }

    private val context: Context = context.applicationContext
    private val ignored = this.context.getSharedPreferences("device_security_ignored_risks", Context.MODE_PRIVATE)
    private val observers = CopyOnWriteArrayList<Observer>()
    private val main = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "DeviceSecurityScan").apply { isDaemon = true } }

    @Volatile
    var risks: List<Risk>? = null
        private set

    /** Scans the device; the callback, if any, gets the risks after the observers. */
    fun loadRisks(callback: ((List<Risk>) -> Unit)?) {
        executor.execute {
            val result = listOf(
                runCheck(0, RootDetector(context), "DeviceRooted"),
                Risk(2, krackStatus()),
                runCheck(3, LockScreenChecker(context), "LockScreen"),
                runCheck(4, TouchIdScanner(context), "TouchIDSafety"),
                runCheck(5, UsbDebugChecker(context), "USBDebug"),
                runCheck(6, UnknownSourcesScanner(context), "UnknownSources")
            )
            main.post {
                risks = result
                observers.forEach { it.onRisksLoaded(result) }
                callback?.invoke(result)
            }
        }
    }

    /** A new observer gets the last loaded risks at once. */
    fun addObserver(observer: Observer) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
        risks?.let { observer.onRisksLoaded(it) }
    }

    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }

    fun isIgnored(risk: Risk): Boolean = ignored.getBoolean(risk.type.toString(), false)

    /** Ignores the risk, or shows it again, and tells the observers. */
    fun setIgnored(risk: Risk, ignore: Boolean) {
        ignored.edit().apply { if (ignore) putBoolean(risk.type.toString(), true) else remove(risk.type.toString()) }.apply()
        risks?.let { current -> observers.forEach { it.onRisksLoaded(current) } }
    }

    private fun runCheck(type: Int, checker: BaseChecker, name: String): Risk {
        val result = CheckTask(context, checker, name).processRecords(listOf(DeviceScanRequest(type.toLong())))
        return Risk(type, toStatus(result[0]))
    }

    private fun krackStatus(): Int {
        val krack = KrackScanner()
        krack.performCheck()
        return when (krack.status) {
            ResultLevel.VULNERABLE -> 1
            ResultLevel.SAFE -> 0
            else -> 2
        }
    }

    private class DeviceScanRequest(private val id: Long) : Request {
        override fun getId(): Long = id
        override fun addMatches(attributes: MutableList<ScanAttributes>?) {}
        override fun removeMatches(attributes: MutableList<ScanAttributes>?) {}
        override fun getData(): Any? = null
        override fun getEncoder(): Encoder? = null
    }

    companion object {
        /**
         * Error 13 (not supported here) gives status 3, any other error 2; a "negative" class
         * (nothing found) gives 0, any other class 1.
         */
        fun toStatus(classification: ScanAttributes): Int = when {
            classification.priority == 13 -> 3
            classification.priority != 0 -> 2
            "negative" == classification.getAttribute("class") -> 0
            else -> 1
        }
    }
}
