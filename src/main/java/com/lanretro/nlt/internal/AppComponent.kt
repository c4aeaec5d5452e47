package com.lanretro.nlt.internal

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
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
import javax.inject.Provider

/**
 * Builds the licensing library's objects for one application [context]; the objects that hold no
 * state of their own are created anew for every request.
 */
class AppComponent(private val context: Context) {

    private val requestQueue: RequestQueue by lazy { Volley.newRequestQueue(context) }

    private val fileRepository: FileRepository by lazy { FileRepository(context) }

    fun requestQueue(): RequestQueue = requestQueue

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
