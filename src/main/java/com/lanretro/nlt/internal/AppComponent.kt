package com.lanretro.nlt.internal

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.lanretro.drm.malt.license.LicenseManager
import com.lanretro.nlt.License
import com.lanretro.nlt.internal.cloudconnect.CloudConnectRestClient
import com.lanretro.nlt.internal.cloudconnect.MaltClient
import com.lanretro.nlt.internal.cloudconnect.UpgradeChecker
import com.lanretro.nlt.internal.productinstance.FileSyncClient
import com.lanretro.nlt.internal.productinstance.ProductCoreModel
import com.lanretro.product.core.data.FileRepository
import com.lanretro.product.core.data.FileVerificationClient
import com.lanretro.product.core.data.LicenseInfo
import dagger.internal.DoubleCheck
import java.io.File
import javax.inject.Provider

/**
 * Builds the licensing library's objects for one application [context]; the objects that hold no
 * state of their own are created anew for every request.
 */
class AppComponent(private val context: Context) {

    private var requestQueue: RequestQueue? = null

    private val fileRepository: FileRepository by lazy { FileRepository(context) }

    /**
     * The library's request queue. A cloud connect client stops the queue it was given when it is
     * closed; the next request then gets a new one.
     */
    @Synchronized
    fun requestQueue(): RequestQueue = requestQueue ?: ComponentQueue().also {
        it.start()
        requestQueue = it
    }

    @Synchronized
    private fun dropQueue(queue: RequestQueue) {
        if (requestQueue === queue) requestQueue = null
    }

    private inner class ComponentQueue :
        RequestQueue(DiskBasedCache(File(context.cacheDir, "volley")), BasicNetwork(HurlStack())) {
        private var running = false

        override fun start() {
            super.start()
            running = true
        }

        override fun stop() {
            super.stop()
            if (running) {
                running = false
                dropQueue(this)
            }
        }
    }

    fun fileRepository(): FileRepository = fileRepository

    val maltClientProvider: Provider<MaltClient> =
        Provider { MaltClient(context, LicenseManager.getInstance()) }

    val productCoreModelProvider: Provider<ProductCoreModel> = Provider { ProductCoreModel(context) }

    val licenseProvider: Provider<License> = Provider { LicenseInfo(context) }

    internal val fileSyncClientProvider: Provider<FileSyncClient> = Provider { FileSyncClient(context) }

    val fileVerificationClientProvider: Provider<FileVerificationClient> = Provider { FileVerificationClient() }

    internal fun inject(upgradeChecker: UpgradeChecker) {
        upgradeChecker.license = licenseProvider.get()
        upgradeChecker.productCoreModel = DoubleCheck.lazy(productCoreModelProvider)
        upgradeChecker.cloudConnectRestClient = DoubleCheck.lazy(Provider { CloudConnectRestClient(context) })
    }
}
