/*
 * Decides whether the licensed product needs a cloud upgrade and, if so, schedules it as unique
 * WorkManager work; otherwise it may resync product data files. Its state lives in one private
 * SharedPreferences file: the saved license.product.price under KEY_PMV, the app version, a
 * manifest-changed flag and a manifest id. An upgrade is required only when the license state is
 * frozen and either the saved value is non-empty and differs from license.product.price or the
 * manifest flag is set. CCUpgradeWorker builds a new UpgradeChecker and runs doUpgrade, mapping
 * the action's result code to a WorkManager result.
 */
package com.lanretro.nlt.internal.cloudconnect

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.lanretro.nlt.internal.ComponentProvider
import com.lanretro.symlog.Logger
import com.lanretro.nlt.CCActionParams
import com.lanretro.nlt.License
import com.lanretro.nlt.internal.productinstance.ProductCoreModel
import com.lanretro.nlt.internal.productinstance.ProductInstanceState

import dagger.Lazy

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fields are injected in init, so a checker is usable right after construction. ProductCoreModel
 * and the REST client are Lazy, so they are built only on first use.
 */
internal class UpgradeChecker(val context: Context) {

    @Inject
    lateinit var license: License

    @Inject
    lateinit var productCoreModel: Lazy<ProductCoreModel>

    @Inject
    lateinit var cloudConnectRestClient: Lazy<CloudConnectRestClient>

    init {
        ComponentProvider.instance.getComponent(context).inject(this)
    }

    /**
     * Check if CC Upgrade is required (if so it will be triggered), else silently updates internal
     * product files.
     */
    fun silentUpgrade() {
        // Branches in order. If the state is not frozen, it only logs. If an upgrade is required,
        // it enqueues work. Otherwise it resyncs data files, but only after an app version change
        // while the instance state is COMPLETE.
        if (!license.state.isFrozen) {
            Logger.info(TAG, "SilentUpgrade::upgrade, PSN is null")
        } else if (isUpgradeRequired) {
            Logger.info(
                TAG,
                "SilentUpgrade::upgrade, manual upgrade required." +
                        " Saved PMV: ${getSavedPmv()}, current PMV: ${license.product.id}," +
                        " PMV in property: ${license.product.price} manifest changed: ${getPreferences().getBoolean(
                            KEY_MANIFEST_CHANGED, false)}"
            )
            enqueueUpgradeWork()
        } else {
            // A missing stored version reads as empty, so the first check after install counts as
            // a change. For example, "2.1" against "" is true.
            val appVersionChanged: Boolean =
                getAppVersionName() !=
                    (getPreferences().getString(KEY_APP_VERSION, "") ?: "")

            if (appVersionChanged &&
                productCoreModel.get().productCoreData.instanceState == ProductInstanceState.COMPLETE
            ) {
                Logger.info(
                    TAG,
                    "SilentUpgrade::upgrade, sync product instance data files due to app version change."
                )
                // The version is saved before the sync runs, so the next call with the same
                // version skips the sync whatever that sync's outcome.
                saveAppVersion(getAppVersionName())
                productCoreModel.get().syncDataFiles()
            }
        }
    }

    /**
     * Runs the upgrade action directly. Codes 0 and 8 finish the work as success, and 9 asks
     * WorkManager to retry using the 30-minute exponential backoff set at enqueue. Any other code
     * fails the work.
     */
    suspend fun doUpgrade(): ListenableWorker.Result {
        Logger.info(TAG, "UpgradeChecker: Start CC Upgrade.")
        val result = executeCCAction(context, CCActionParams.Upgrade(), cloudConnectRestClient.get())
        return when (result.resultCode) {
            0, 8 -> ListenableWorker.Result.success()
            9 -> ListenableWorker.Result.retry()
            else -> ListenableWorker.Result.failure()
        }
    }

    fun getAppVersionName(): String = context.packageManager.getPackageInfo(
        context.packageName, 0
    ).versionName

    fun getSavedPmv(): String = getPreferences().getString(KEY_PMV, "") ?: ""

    fun getPreferences(): SharedPreferences =
        context.getSharedPreferences(SHARED_PREF_CC_UPGRADE, Context.MODE_PRIVATE)

    /**
     * An empty saved value never triggers an upgrade by itself, so until saveUpgradeState stores
     * one, only the manifest flag can. For example, saved "A" against current "B" gives true,
     * while saved "" against "B" gives false unless the flag is set.
     */
    val isUpgradeRequired: Boolean
        get() {
            Logger.debug(
                TAG,
                "isUpgradeRequired(): activated=${license.state.isFrozen}," +
                    " curApp=${getAppVersionName()}," +
                    " saveApp=${getPreferences().getString(KEY_APP_VERSION, "") ?: ""}," +
                    " idInPro=${license.product.price}," +
                    "savedPMV=${getSavedPmv()}"
            )
            return if (license.state.isFrozen) {
                (getSavedPmv().isNotEmpty() && license.product.price != getSavedPmv()) ||
                        (getPreferences().getBoolean(KEY_MANIFEST_CHANGED, false))
            } else false
        }

    /**
     * Stores the current price and app version as the new baseline and clears the manifest flag
     * and id. After that, isUpgradeRequired stays false until one of them changes again. Each key
     * goes in its own apply.
     */
    fun saveUpgradeState() {
        val pmv = license.product.price
        getPreferences().edit().putString(KEY_PMV, pmv).apply()
        saveAppVersion(getAppVersionName())
        getPreferences().edit().putBoolean(KEY_MANIFEST_CHANGED, false).apply()
        getPreferences().edit().putString(KEY_MANIFEST_ID, "")
            .apply()
    }

    fun getCurManifestId(): String = getPreferences().getString(KEY_MANIFEST_ID, "") ?: ""

    fun saveCurManifestId(manifestId: String) {
        getPreferences().edit().putString(KEY_MANIFEST_ID, manifestId).apply()
    }

    fun markManifestChanged(changed: Boolean) {
        getPreferences().edit().putBoolean(KEY_MANIFEST_CHANGED, changed).apply()
    }

    fun saveAppVersion(version: String) {
        getPreferences().edit().putString(KEY_APP_VERSION, version).apply()
    }

    /**
     * If an upgrade action is already in progress, it returns that work's LiveData without
     * enqueuing. Otherwise REPLACE under the worker class name cancels any earlier request of that
     * name and queues one that waits for a connected network.
     */
    fun enqueueUpgradeWork(): LiveData<List<WorkInfo>> {
        val existingWorkInfo = isAnotherUpgradeFlowInProgress()
        if (existingWorkInfo != null) return existingWorkInfo
        WorkManager.getInstance(context).enqueueUniqueWork(
            CCUpgradeWorker::class.java.name,
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(CCUpgradeWorker::class.java)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.MINUTES)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                )
                .build()
        )
        return WorkManager.getInstance(context)
            .getWorkInfosForUniqueWorkLiveData(CCUpgradeWorker::class.java.name)
    }

    /**
     * Check if there is another upgrade flow running.
     */
    fun isAnotherUpgradeFlowInProgress(): LiveData<List<WorkInfo>>? {
        // actionInProgress is read from ProductCoreModel itself rather than from an instance, and
        // it is compared with the action of a fresh Upgrade params object.
        if (ProductCoreModel.actionInProgress == CCActionParams.Upgrade().action) {
            Logger.warn(
                "HandlerRegistration",
                "Another upgrade flow is already in progress."
            )
            return WorkManager.getInstance(context)
                .getWorkInfosForUniqueWorkLiveData(CCUpgradeWorker::class.java.name)
        }
        return null
    }

    /**
     * WorkManager's default factory creates this through its (Context, WorkerParameters)
     * constructor. The upgrade runs on Dispatchers.IO so its blocking calls stay off the main
     * thread.
     */
    class CCUpgradeWorker(
        val context: Context,
        parameters: WorkerParameters
    ) :
        CoroutineWorker(context, parameters) {
        override suspend fun doWork(): ListenableWorker.Result {
            return withContext(Dispatchers.IO) {
                Logger.debug(TAG, "Enter CCUpgradeWorker::doWork")
                val upgradeChecker = UpgradeChecker(context)
                upgradeChecker.doUpgrade()
            }
        }
    }

    companion object {
        private const val TAG = "nlt"
        /**
         * This one file holds every key below.
         */
        private const val SHARED_PREF_CC_UPGRADE = "psl.SharedPreferences"
        private const val KEY_MANIFEST_CHANGED = "key_manifest_changed"
        private const val KEY_MANIFEST_ID = "key_manifest_id"

        // If the app version changes, we will resync data files from lib.
        private const val KEY_APP_VERSION = "key_app_version"

        /**
         * Public, unlike the other keys, so code outside this class can read the saved value.
         */
        const val KEY_PMV = "pmv_key"
    }
}
