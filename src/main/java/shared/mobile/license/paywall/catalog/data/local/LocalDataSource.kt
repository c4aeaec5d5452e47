package shared.mobile.license.paywall.catalog.data.local

import android.content.Context
import com.app.license.paywall.catalog.PurchaseOptions
import com.google.gson.Gson
import javax.inject.Inject

/**
 * The stored copy of the purchase options, as JSON in the app's preferences.
 */
class LocalDataSource @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("paywall_purchase_options", Context.MODE_PRIVATE)

    fun getPurchaseOptions(): PurchaseOptions? =
        preferences.getString(KEY, null)?.let { Gson().fromJson(it, PurchaseOptions::class.java) }

    fun isDataAvailable(): Boolean = preferences.contains(KEY)

    fun savePurchaseOptions(purchaseOptions: PurchaseOptions) {
        preferences.edit().putString(KEY, Gson().toJson(purchaseOptions)).apply()
    }

    fun invalidate() {
        preferences.edit().remove(KEY).apply()
    }

    private companion object {
        const val KEY = "purchase_options"
    }
}
