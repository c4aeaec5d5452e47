/*
 * Keeps one product instance, given as JSON, in shared preferences, downloads the resource and app
 * config files its URLs name, and publishes the resulting ProductCoreData through a LiveData held
 * in the companion, so every instance and caller shares it. applyProductInstance resets the stored
 * state and starts the download. On success it marks the instance applied, reloads the data
 * through onLicenseChanged and schedules the update check again. The companion's init publishes
 * the stored data once and then reloads it on each MALT license change. These methods set LiveData
 * values and add observers, so they must run on the main thread.
 */
package com.lanretro.nlt.internal.productinstance

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.lanretro.drm.malt.license.LicenseManager
import com.lanretro.drm.malt.license.LicenseListener
import com.lanretro.symlog.Logger
import com.lanretro.nlt.ProductInstance
import com.lanretro.nlt.internal.cloudconnect.UpgradeChecker
import com.lanretro.nlt.internal.ComponentProvider
import com.lanretro.product.core.data.ApplyResult
import com.lanretro.product.core.data.DataFile
import com.lanretro.product.core.data.FileRepository
import com.lanretro.product.core.data.ProductCoreData
import com.lanretro.product.core.data.ResultObserver
import dagger.Lazy
import dagger.internal.DoubleCheck
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The product instance data model
 *
 */
open class ProductCoreModel(internal val context: Context) {
        @Inject
        internal lateinit var fileSyncClient: Lazy<FileSyncClient>

        init {
                // DoubleCheck.lazy wraps the component's provider, so the first get() creates the
                // FileSyncClient and later calls reuse it.
                fileSyncClient = DoubleCheck.lazy(ComponentProvider.instance.getComponent(context).fileSyncClientProvider)
        }

        /**
         * Created on first use; the companion builds its own ProductInstanceStore objects, which
         * read the same preferences file.
         */
        internal val productCoreRepository by lazy {
                ProductInstanceStore(context)
        }

        /**
         * Throws NullPointerException until a value has been published by init, onLicenseChanged,
         * cleanUp or a failed apply.
         */
        val productCoreData: ProductCoreData
                get() = productCoreLiveData.value!!

        /**
         * Apply a new product instance and download data files on demand
         */
        suspend fun applyProductInstance(productInstanceJson: String): ApplyResult = suspendCoroutine { continuation ->
                productCoreRepository.preferences.edit().clear().apply()
                // Stop checking data file updates
                val workManager = WorkManager.getInstance(context)
                // The periodic check stops while the files are replaced and is scheduled again
                // only on success, so a failed apply leaves it off.
                workManager.cancelUniqueWork("CheckDataFileUpdatedWorker")
                // Stays false until the download succeeds, so syncDataFiles returns null for an
                // instance that is only half applied.
                productCoreRepository.setApplied(false)
                // Stored before the download, so loadProductCoreData reads the new instance in
                // both result paths.
                productCoreRepository.preferences.edit().putString("key_product_instance", productInstanceJson).apply()
                val productInstance = ProductInstance(productInstanceJson)
                // Resource URLs come first, then app config URLs, in one list.
                val remoteUrls = listOf(productInstance.resourceUrls, productInstance.appConfigUrls).flatten()
                val dataFilesLiveData: LiveData<WorkInfo> = fileSyncClient.get().cleanAndDownload(remoteUrls)
                // observeForever has no lifecycle owner and must be called on the main thread; one
                // of the two callbacks below resumes the continuation.
                dataFilesLiveData.observeForever(
                        ResultObserver(dataFilesLiveData,
                                {
                                        productCoreRepository.setApplied(true)
                                        UpgradeChecker(context).saveUpgradeState()
                                        // Reloads the core data from the store, compares the
                                        // license manifest ID and publishes the result.
                                        onLicenseChanged(context)

                                        CheckDataFileUpdatedWorker.schedule(context)
                                        continuation.resume(ApplyResult(true))
                                },
                                {
                                        // On failure the data is still republished, with the new
                                        // instance but only the files already on disk, while the
                                        // applied flag stays false.
                                        productCoreLiveData.value = productCoreRepository.loadProductCoreData()
                                        // The worker's "retry" output tells the caller whether to
                                        // try again; a missing value counts as true.
                                        continuation.resume(ApplyResult(false, it.outputData.getBoolean("retry", true)))
                                }
                        )
                )
        }

        /**
         * sync the latest data files and return
         */
        fun syncDataFiles(): LiveData<WorkInfo>? {
                // Returns null before an instance is applied; otherwise it reads the published
                // data, which must exist.
                return if (productCoreRepository.isApplied()) {
                        val remoteUrls = listOf(productCoreData.productInstance.resourceUrls, productCoreData.productInstance.appConfigUrls).flatten()
                        fileSyncClient.get().syncFile(remoteUrls, false)
                } else {
                        null
                }
        }

        /**
         * Checks the data files again and downloads those that changed on the server.
         */
        fun resumeDataDownloading() {
                // The returned LiveData is discarded, so callers can't observe the result.
                syncDataFiles()
        }

        /**
         * Removes the product instance and its data files, and publishes the emptied core data.
         */
        fun cleanUp() {
                // Clearing removes both the instance JSON and the applied flag.
                productCoreRepository.preferences.edit().clear().apply()
                val workManager = WorkManager.getInstance(context)
                workManager.cancelUniqueWork("CheckDataFileUpdatedWorker")
                // Deletion runs in a worker, so the data published below can still list files the
                // worker has not yet removed.
                workManager.enqueue(FileSyncClient.CleanWorker.buildRequest())
                productCoreLiveData.value = productCoreRepository.loadProductCoreData()
        }

        class ProductInstanceStore(context: Context) {
                @Inject
                lateinit var fileRepository: FileRepository

                init {
                        fileRepository = ComponentProvider.instance.getComponent(context).fileRepository()
                }

                /**
                 * This one preferences file holds the instance JSON under key_product_instance and
                 * the applied flag under key_is_applied.
                 */
                val preferences = context.getSharedPreferences("pref_product_instance", Context.MODE_PRIVATE)

                fun loadProductCoreData(): ProductCoreData {
                        // A missing entry becomes an empty string before parsing.
                        val productInstanceJson = preferences.getString("key_product_instance", "") ?: ""
                        val productInstance = ProductInstance(productInstanceJson)
                        // Lists only the data files whose target file is already on disk.
                        val dataFiles = getExistingDataFiles(productInstance.resourceUrls)
                        val customConfigFiles = getExistingDataFiles(productInstance.appConfigUrls)
                        // License info is read from LicenseManager at each load, so a reload picks
                        // up license changes.
                        val licenseInfo = LicenseManager.getInstance().licenseInfo
                        return ProductCoreData(productInstance, dataFiles, customConfigFiles, licenseInfo)
                }

                private fun getExistingDataFiles(dataUrls: List<String>): List<DataFile> {
                        return ArrayList<DataFile>().apply {
                                for (url in dataUrls) {
                                        try {
                                                val dataFile = fileRepository.dataFileFor(url)
                                                if (File(dataFile.directory, dataFile.targetFileName()).exists()) {
                                                        this.add(dataFile)
                                                }
                                        } catch (ex: IOException) {
                                                Logger.log(Log.ERROR, "nlt", "ProductCoreModel::getDataFile, failed to get data file. url = $url", ex)
                                                // Because apply is inline, this return leaves
                                                // getExistingDataFiles itself: one IOException drops
                                                // the files already collected and yields an empty
                                                // list.
                                                return emptyList<DataFile>()
                                        }
                                }
                        }
                }

                fun isApplied(): Boolean {
                        return preferences.getBoolean("key_is_applied", false)
                }

                fun setApplied(value: Boolean) {
                        preferences.edit().putBoolean("key_is_applied", value).apply()
                }
        }

        companion object {
                /**
                 * Shared by every ProductCoreModel; its value is set only from the main thread, as
                 * MutableLiveData.value requires.
                 */
                val productCoreLiveData: MutableLiveData<ProductCoreData> = MutableLiveData()
                private var cachedProductInstance: String? = null

                /** The cloud connect action now running, if any. */
                var actionInProgress: String? = null

                /** Marks a product instance update; license changes wait until it ends. */
                val updateTracker = UpdateTracker()

                /**
                 * Publishes the stored core data and follows MALT's license changes from now on.
                 * Runs once; later calls do nothing.
                 */
                fun init(context: Context) {
                        // licenseObserver is assigned only below, so once it is initialized, init
                        // has already run.
                        if (::licenseObserver.isInitialized) {
                                return
                        }
                        // The application context is kept because the listener stays in the
                        // companion for the life of the process.
                        val appContext = context.applicationContext
                        val mainHandler = Handler(Looper.getMainLooper())
                        licenseObserver = LicenseListener {
                                // License callbacks are posted to the main looper, where
                                // onLicenseChanged may set the LiveData value.
                                mainHandler.post {
                                        // A change that arrives while an update is marked is
                                        // skipped, not queued.
                                        if (!updateTracker.isUpdating) {
                                                onLicenseChanged(appContext)
                                        }
                                }
                        }
                        // Publishes once right away, so productCoreData has a value before any
                        // license change arrives.
                        onLicenseChanged(appContext)
                        startMonitoringLicense()
                }

                /** The published core data, or the stored one before any is published. */
                fun currentData(context: Context): ProductCoreData =
                        productCoreLiveData.value ?: ProductInstanceStore(context).loadProductCoreData()
                /**
                 * startMonitoringLicense and stopMonitoringLicense throw
                 * UninitializedPropertyAccessException if they are called before init.
                 */
                lateinit var licenseObserver: LicenseListener

                /**
                 * The manifest ID is the license's CONTURL value, or "" when it is absent. Old ""
                 * and new "A": "A" is saved and no upgrade starts. Old "A" and new "B": "B" is
                 * saved, the change is marked and upgrade work is enqueued. Old "A" and new "": ""
                 * is saved and no upgrade starts.
                 */
                internal fun onLicenseChanged(context: Context) {
                        Logger.d("nlt", "ProductCoreModel: Receive license change from MALT or new app config is applied, update core data")
                        // Update manifest ID
                        val productCoreData = ProductInstanceStore(context).loadProductCoreData()
                        val upgradeChecker = UpgradeChecker(context)
                        val manifestId = upgradeChecker.getCurManifestId()
                        val newManifestId = productCoreData.licenseInfo.getDataValue("CONTURL") ?: ""
                        Logger.d("nlt", "New manifest ID: $newManifestId. Current: $manifestId")
                        if (newManifestId != manifestId) {
                                upgradeChecker.saveCurManifestId(newManifestId)
                        }

                        // If manifest ID changed, start CC upgrade
                        if (manifestId.isNotEmpty() && newManifestId.isNotEmpty() && manifestId != newManifestId) {
                                Logger.d("nlt", "Start CC Upgrade on manifest change")
                                upgradeChecker.markManifestChanged(true)
                                upgradeChecker.enqueueUpgradeWork()
                        }
                        // Published after the manifest check, so observers see the data only after
                        // any upgrade work is enqueued.
                        productCoreLiveData.value = productCoreData
                }

                fun startMonitoringLicense() {
                        Logger.d("nlt", "ProductCoreModel: Start monitor MALT license change")
                        LicenseManager.getInstance().addObserver(licenseObserver)
                }

                fun stopMonitoringLicense() {
                        Logger.d("nlt", "ProductCoreModel: Stop monitor MALT license change")
                        LicenseManager.getInstance().removeObserver(licenseObserver)
                }
        }
}
