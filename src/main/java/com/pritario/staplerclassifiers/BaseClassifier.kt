/*
 * Adapts the engine's IClassifier interface onto a smaller set of abstract members, and lets a
 * request through only when a configuration is loaded, detection is enabled and this device falls
 * inside the rollout bucket. initialize must run first, because it sets the context, the
 * device-state database and the configuration provider that claim, isRolledOut and filter
 * dereference with !!. When results come back, filter writes this classifier's own results into
 * the JobResults table inside one transaction and returns the list unchanged. getSetting and
 * setSetting share the Flags and CacheSize fields. reset closes the database, so filter cannot run
 * again until initialize is called.
 */
package com.pritario.staplerclassifiers

import android.content.ContentValues
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.pritario.staplerclassifiers.config.BaseConfiguration
import com.pritario.staplerclassifiers.config.ConfigurationManager
import com.lanretro.starmobile.stapler.CacheEntry
import com.lanretro.starmobile.stapler.Database
import com.lanretro.starmobile.stapler.IClassifier
import com.lanretro.starmobile.stapler.RecordProcessor
import com.lanretro.starmobile.stapler.Request
import com.lanretro.starmobile.stapler.ScanAttributes
import com.lanretro.starmobile.stapler.StaplerException
import com.lanretro.starmobile.stapler.StaplerFactory
import common.support.state.helpers.FragmentStateHelper
import shared.core.classifier.config.ConfigurationProvider
import shared.core.classifier.config.ConfigurationProviderImpl
import shared.core.classifier.device.DefaultDeviceInfoProvider
import shared.core.classifier.device.DeviceInfoProvider
import shared.core.classifier.device.IdUtils
import com.lanretro.symlog.Logger
import java.io.File
import java.math.BigInteger

/**
 * Subclasses supply the task, version, name, claim rule and configuration key; deviceInfoProvider
 * supplies the device id that decides the rollout bucket.
 */
abstract class BaseClassifier(
    private val deviceInfoProvider: DeviceInfoProvider = DefaultDeviceInfoProvider()
) : IClassifier {
    @JvmField
    var mContext: Context? = null
    @JvmField
    var mConfigurationProvider: ConfigurationProvider? = null

    /**
     * Only read and written through getSetting and setSetting under the Flags key, starting at 0.
     */
    private var mFlags: Long = 0
    /**
     * Set by initialize and closed and cleared by reset; filter requires it to be non-null.
     */
    private var mDeviceState: Database? = null
    /**
     * Stays at 1 until setSetting stores another Int under CacheSize.
     */
    private var mCacheSize: Int = 1

    abstract fun getTask(): RecordProcessor

    abstract fun version(): Int

    abstract fun name(): String
    abstract fun claim(job: Request): Boolean
    abstract val configurationKey: String

    // The engine's names (IClassifier) for the members above.
    override fun getSettings(): RecordProcessor = getTask()

    override fun getVersion(): Int = version()

    override fun getName(): String = name()

    override fun matches(request: Request): Boolean = claim(request)

    /**
     * Returns true for any input, including null arguments.
     */
    override fun accepts(job: Request?, clnList: List<ScanAttributes>?): Boolean {
        return true
    }

    /**
     * Goes to the provider on every call, so one claim loads the configuration twice, once
     * directly and once inside isRolledOut.
     */
    private fun getConfiguration(): BaseConfiguration? {
        return mConfigurationProvider!!.load(configurationKey, BaseConfiguration.serializer())
    }

    // Buckets the device into 1..100 by hashing the configuration key with the device id
    private fun isRolledOut(): Boolean {
        // The default of 100 admits every bucket when nothing loads; claim never reaches it,
        // because claim already returns false on a null configuration.
        val rolloutPercentage = getConfiguration()?.rolloutPercentage ?: 100
        val configKey = configurationKey
        val deviceId = deviceInfoProvider.getDeviceId(mContext!!)
        val hashedInput = configKey + deviceId
        val hash = BigInteger(IdUtils.hash(hashedInput))
        // mod never returns a negative value, so the bucket is always 1..100 and fixed for a given
        // key and device id. With rolloutPercentage 30, bucket 30 passes and bucket 31 fails; 0
        // blocks every device and 100 admits all.
        val rolloutClass = hash.mod(BigInteger.valueOf(100)) + BigInteger.ONE

        return rolloutClass.toInt() <= rolloutPercentage;

    }

    fun claim(job: Request, taskType: String, taskScan: String): Boolean {
        val configuration = getConfiguration()

        // Bail out if missing config, disabled or not rolled out to this device
        if (configuration == null || !configuration.runDetection || !isRolledOut()) {
            return false
        }

        val claimJob = FragmentStateHelper.shouldClaim(job, taskType, taskScan)
        Logger.debug(TAG, "Classifier claiming job : name=${name()}, claimJob=$claimJob, type=$taskType, scan=$taskScan, jobId=${job.id}")
        return claimJob
    }

    override fun filter(job: Request?, clnList: List<ScanAttributes>?): List<ScanAttributes> {
        Logger.debug(
            TAG,
            "Classifier ${name()} is digesting job ${job?.id} with classification count ${clnList?.size}"
        )

        // When the database is closed nothing is written, but the list is still returned as is.
        if (mDeviceState!!.isOpen) {
            Logger.debug(TAG, "Adding device state information")
            mDeviceState!!.beginTransaction()
            try {
                // Only results whose name equals this classifier's name are stored; all others
                // pass through unchanged.
                for (cln in clnList!!) {
                    if (cln.name == name()) {
                        setDeviceState(cln, job!!)
                    }
                }

                // Reached only if every row was written; any exception skips it and is logged, and
                // the finally block still ends the transaction.
                mDeviceState!!.setTransactionSuccessful()
            } catch (e: Exception) {
                Logger.log(6, TAG, "Error while storing device state information", e)
            } finally {
                mDeviceState!!.endTransaction()
            }
        } else {
            Logger.debug(TAG, "Not adding device state information")
        }

        return clnList!!
    }

    /**
     * Inserts a keyed value to obtain a record id, runs the JobResults update bound to that id,
     * then inserts the result row under the same ID. priority, isEnabled and the class, comment
     * and confidence attributes become columns. Each of those attributes must be a String, because
     * a null or another type makes the cast throw, and filter's catch then logs the error.
     */
    private fun setDeviceState(clr: ScanAttributes, job: Request) {
        val recId = mDeviceState!!.insertValue(job.encoder.encode("type"), clr.name, "ClassifierName")

        mDeviceState!!.update("JobResults", "ID=?", Array(1) { "$recId" })

        val values = ContentValues()
        values.put("ID", recId)
        values.put("CLASSIFICATION_STATUS", clr.priority)
        values.put("IS_ENRICHED", clr.isEnabled)
        values.put("CLASSIFICATION_CLASS", clr.getAttribute("class") as String)
        values.put("CLASSIFICATION_COMMENT", clr.getAttribute("comment") as String)
        values.put("CLASSIFICATION_CONFIDENCE", clr.getAttribute("confidence") as String)
        mDeviceState!!.insert("JobResults", null, values)
    }

    @Throws(StaplerException::class)
    override fun getSetting(config: String): Any {
        Logger.debug(TAG, "Getting setting from classifier ${name()} : config=$config")
        // Answers are fixed except for Flags and CacheSize, which return what setSetting last
        // stored (0 and 1 by default); any other key is logged and throws code 1.
        when (config) {
            "LiveUpdatePackages" ->
                return listOf<CacheEntry>()
            "Flags" ->
                return mFlags
            "Disabled" ->
                return false
            "CacheSize" ->
                return mCacheSize
            else -> {
                Logger.error(TAG, "Setting is not supported: $config")
                throw StaplerException("Unknown setting", 1)
            }
        }
    }

    @Throws(StaplerException::class)
    override fun initialize(context: Context, clrDataDir: File) {
        Logger.debug(TAG, "Initializing classifier ${name()}")
        mContext = context
        mDeviceState = StaplerFactory.getDatabase(context)
        mConfigurationProvider = ConfigurationProviderImpl(ConfigurationManager.getInstance(context))
    }

    @VisibleForTesting
    @Throws(StaplerException::class)
    fun initialize(context: Context, clrDataDir: File, configurationProvider: ConfigurationProvider) {
        initialize(context, clrDataDir)
        mConfigurationProvider = configurationProvider
    }

    /**
     * Only logs an error; no package is loaded.
     */
    @Throws(StaplerException::class)
    override fun loadSource(liveUpdatePackage: CacheEntry, contentsDirectory: File) {
        Logger.error(TAG, "OnLiveUpdate has been called with product ${liveUpdatePackage.value}. Internal Error.")
    }

    override fun getNames(): List<String> {
        return listOf("Configuration", "Telemetry")
    }

    @Throws(StaplerException::class)
    fun setSetting(config: String, value: Any?) {
        Logger.info(TAG, "Set setting: $config, Value: $value")
        // LiveUpdatePackages and Disabled are read-only (code 3) and unknown keys throw code 1.
        // Flags needs a Long and CacheSize an Int; a value of another type fails the cast with a
        // ClassCastException instead of a StaplerException.
        when (config) {
            "LiveUpdatePackages" -> {
                throw StaplerException("Read only setting", 3)
            }
            "Flags" -> mFlags = value as Long
            "Disabled" -> {
                throw StaplerException("Read only setting", 3)
            }
            "CacheSize" -> mCacheSize = value as Int
            else -> {
                throw StaplerException("Unknown setting", 1)
            }
        }
    }

    /**
     * The ?. lets this run before initialize or twice; afterwards filter fails on mDeviceState!!
     * until initialize runs again.
     */
    override fun reset() {
        Logger.debug(TAG, "Shutting down classifier ${name()}")
        mDeviceState?.close()
        mDeviceState = null
    }

    companion object {
        private const val TAG = "BaseClassifier"
    }
}
