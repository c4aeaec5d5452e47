package shared.mobile.license.paywall.catalog.domain.repository

import com.app.license.paywall.catalog.PurchaseOptions
import com.lanretro.nlt.License

/** The purchase options: the stored copy, and its sync from the catalogue. */
interface PurchaseOptionsRepository {
    fun getPurchaseOptions(): PurchaseOptions?

    fun isDataAvailable(): Boolean

    suspend fun syncPurchaseOptions(license: License, isQuickRetry: Boolean): PurchaseOptions?

    fun invalidate()
}
